/*
 * Collects a feedback message with a category and sends it to the server along with the current
 * member's id, meetid and mobile. The category starts as the first option and changes through an
 * action sheet built once in initData, whose items update both the type field and the label on
 * screen. Submitting blank content only shows a prompt. Otherwise a progress dialog stays up until
 * the request ends, and the text box is cleared only when the server returns the success code.
 */
package com.fenratec.xiangyu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

public class FeedbackActivity extends MyBaseActivity {

	private RelativeLayout layoutType;
	private EditText editContent;
	private LinearLayout layoutArrowR;
	private Button btnSubmit;
	private TextView txtType;
	
	/**
	 * Holds one of the sheet options from initData; the default is the first of them.
	 */
	private String type = "咨询";
	private ActionSheetDialog typeDialog;
	
	@Override
	protected int layout() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("意见反馈");
		layoutType = (RelativeLayout) findViewById(R.id.layout_type);
		editContent = (EditText) findViewById(R.id.edit_content);
		layoutArrowR = (LinearLayout) findViewById(R.id.layout_arrow_r);
		TextView txtArrowR = (TextView) layoutArrowR.findViewById(R.id.txt_arrow_r);
		txtArrowR.setTypeface(MyApplication.iconfont);
		txtArrowR.setTextColor(getResources().getColor(R.color.black));
		
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		
		txtType = (TextView) findViewById(R.id.txt_type);
	}

	@Override
	protected void initData() {
		String[] types = { "咨询", "投诉", "建议" };
		typeDialog = new ActionSheetDialog(this)
		.builder()
		.setBtnText("取消", new OnDialogClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// str is final so that each listener keeps its own option text.
		for (final String str : types) {
			typeDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					type = str;
					txtType.setText(str);
				}
			});
		}
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		btnSubmit.setOnClickListener(this);
		layoutType.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_type:
			typeDialog.show();
			break;
		case R.id.btn_submit:
			feedback();
			break;
		default:
			break;
		}
	}
	
	private void feedback() {
		String content = editContent.getText().toString();
		if (StringUtils.isBlank(content)) {
			ToastUtils.showShort(this, "请输入内容！");
		} else {
			progressDialog.show();
			Member member = FunctionUtils.getMember();
			HttpUtils.feedback(member.getId(), member.getMeetid(), member.getMobile(), content, type, new com.vellanex.http.api.Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					// On other codes the typed text stays so it can be sent again; the server
					// message is shown either way.
					if (response.getCode() == Constants.Code.SUCCESS) {
						editContent.setText("");
					}
					ToastUtils.showShort(FeedbackActivity.this, response.getMessage());
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(FeedbackActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					// Closes the dialog opened before the request.
					progressDialog.dismiss();
				}
			});
		}
	}

}
