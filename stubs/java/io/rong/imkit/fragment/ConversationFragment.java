package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.greenrobot.dao.query.QueryBuilder;
import io.rong.database.ConversationDatabase;
import io.rong.database.Draft;
import io.rong.database.DraftDao;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.LocationMessage;

/**
 * Stand-in for the RongCloud SDK's ConversationFragment, written for this app from its calls: one
 * local conversation, named by setUri(rong://<package>/conversation/<type>?targetId=..&title=..).
 * It shows the messages kept in RongIMClient, an input with a send button, and a location button
 * when the app has set a LocationProvider (its LocationMessage is kept as a text line). Unsent
 * input is saved as the conversation's draft in ConversationDatabase on pause and restored on
 * resume. Views are built in code.
 */
public class ConversationFragment extends Fragment {

	private ConversationType type;
	private String targetId;
	private ArrayAdapter<String> adapter;
	private EditText input;

	public ConversationFragment() {
	}

	public void setUri(Uri uri) {
		type = ConversationType.fromName(uri.getLastPathSegment());
		targetId = uri.getQueryParameter("targetId");
		client().openConversation(type, targetId, uri.getQueryParameter("title"));
		bind();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		ListView listView = new ListView(getActivity());
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(getActivity());
		if (RongIM.getLocationProvider() != null) {
			Button btnLocation = new Button(getActivity());
			btnLocation.setText("位置");
			btnLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startLocation();
				}
			});
			bar.addView(btnLocation);
		}
		input = new EditText(getActivity());
		bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button btnSend = new Button(getActivity());
		btnSend.setText("发送");
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		bar.addView(btnSend);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		bind();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (type == null || input == null) {
			return;
		}
		// 未发送的输入存为草稿
		String text = input.getText().toString();
		if (text.length() == 0) {
			draftQuery().buildDelete().executeDeleteWithoutDetachingEntities();
		} else {
			ConversationDatabase.getDraftDao().insertOrReplace(new Draft(targetId, type.getName(), text));
		}
	}

	private void bind() {
		if (type == null || adapter == null) {
			return;
		}
		refresh();
		Draft draft = draftQuery().unique();
		input.setText(draft == null ? "" : draft.getContent());
	}

	private void refresh() {
		adapter.clear();
		adapter.addAll(client().getMessages(type, targetId));
	}

	private void send() {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		// Sending only appends the text to the in-memory store in RongIMClient, so nothing reaches
		// other users or a server as it does with the RongCloud SDK, and the message is lost when
		// RongIM.init starts a fresh store.
		client().sendMessage(type, targetId, text);
		input.setText("");
		refresh();
	}

	private void startLocation() {
		final ConversationType sendType = type;
		final String sendTargetId = targetId;
		RongIM.getLocationProvider().onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
			@Override
			public void onSuccess(LocationMessage message) {
				// The location is kept only as a plain text line in the message list; the
				// RongCloud SDK sends the LocationMessage itself as a location message.
				client().sendMessage(sendType, sendTargetId,
						"[位置] " + message.getPoi() + " (" + message.getLat() + "," + message.getLng() + ")");
				refresh();
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	private QueryBuilder<Draft> draftQuery() {
		return ConversationDatabase.getDraftDao().queryBuilder().where(DraftDao.Properties.Type.eq(type.getName()),
				DraftDao.Properties.Id.eq(targetId));
	}

	private static RongIMClient client() {
		return RongIM.getInstance().getRongIMClient();
	}
}
