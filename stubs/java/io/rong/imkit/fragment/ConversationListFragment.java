package io.rong.imkit.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the RongCloud SDK's ConversationListFragment, written for this app from its calls:
 * the local conversations (newest first), each with its name (user or group info from RongIM,
 * else the title it was opened with) and its last message. A tap opens the conversation through
 * RongIM.startConversation. Views are built in code; the list is read again on resume.
 */
public class ConversationListFragment extends Fragment {

	private final List<Conversation> conversations = new ArrayList<Conversation>();
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;

	/** 应用的 Uri 要求各类会话逐个显示 (非聚合); 本列表总是逐个显示 */
	public void setUri(Uri uri) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(getActivity());
		ListView listView = new ListView(getActivity());
		adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "last" }, new int[] { android.R.id.text1, android.R.id.text2 });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Conversation conversation = conversations.get(position);
				RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
						conversation.getTargetId(), rows.get(position).get("name"));
			}
		});
		TextView empty = new TextView(getActivity());
		empty.setText("暂无会话");
		empty.setGravity(Gravity.CENTER);
		listView.setEmptyView(empty);
		root.addView(listView);
		root.addView(empty);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		RongIM rongIM = RongIM.getInstance();
		conversations.clear();
		conversations.addAll(rongIM.getRongIMClient().getConversationList());
		rows.clear();
		// Each conversation gets its own row because setUri ignores its uri; in the RongCloud SDK
		// the uri's query parameters choose which conversation types are shown and whether a type
		// is aggregated into one row.
		for (Conversation conversation : conversations) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", nameOf(rongIM, conversation));
			List<String> messages = rongIM.getRongIMClient().getMessages(conversation.getConversationType(),
					conversation.getTargetId());
			// A row holds only a name and the last message text, without the avatar, time and
			// unread count of the RongCloud SDK's list.
			row.put("last", messages.isEmpty() ? "" : messages.get(messages.size() - 1));
			rows.add(row);
		}
		adapter.notifyDataSetChanged();
	}

	private static String nameOf(RongIM rongIM, Conversation conversation) {
		String name = null;
		if (conversation.getConversationType() == ConversationType.PRIVATE) {
			UserInfo info = rongIM.getUserInfo(conversation.getTargetId());
			name = info == null ? null : info.getName();
		} else if (conversation.getConversationType() == ConversationType.GROUP) {
			Group group = rongIM.getGroupInfo(conversation.getTargetId());
			name = group == null ? null : group.getName();
		}
		if (name == null || name.length() == 0) {
			name = conversation.getConversationTitle();
		}
		return name == null || name.length() == 0 ? conversation.getTargetId() : name;
	}
}
