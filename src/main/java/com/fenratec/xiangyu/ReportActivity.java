/*
 * Lets the user report another member by sending a reason and required free text through
 * HttpUtils.report. initView reads the reported member's id from the intent and finds the views.
 * initData builds the action sheet of fixed reasons, and bindEvent routes both the submit button
 * and the reason row to onClick. The chosen reason lives in a field that starts on the first
 * option, so a report can be sent without ever opening the sheet.
 */
package com.fenratec.xiangyu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.zf.iosdialog.widget.ActionSheetDialog.SheetItemColor;
import com.zf.iosdialog.widget.OnDialogClickListener;

/**
 * 举报用户
 *
 */
public class ReportActivity extends MyBaseActivity {

	private Button btnSubmit;
	private RelativeLayout layoutReason;
	private EditText editContent;
	private TextView txtReason;
	private Long memberId;
	private ActionSheetDialog reasonDialog;
	/**
	 * Starts as the first entry of the reasons array built in initData, so a report sent without a
	 * choice still carries a listed reason; each sheet item updates this field and txtReason
	 * together.
	 */
	private String reason = "色情低俗";
	private LinearLayout layoutArrowR;
	
	@Override
	protected int layout() {
		return R.layout.activity_report;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("举报");
		// Falls back to 0 when the caller sent no "memberId" extra, and that value is passed to
		// the report unchanged.
		memberId = getIntent().getLongExtra("memberId", 0L);
		layoutReason = (RelativeLayout) findViewById(R.id.layout_reason);
		editContent = (EditText) findViewById(R.id.edit_content);
		layoutArrowR = (LinearLayout) findViewById(R.id.layout_arrow_r);
		TextView txtArrowR = (TextView) layoutArrowR.findViewById(R.id.txt_arrow_r);
		txtArrowR.setTypeface(MyApplication.iconfont);
		txtArrowR.setTextColor(getResources().getColor(R.color.black));
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		txtReason = (TextView) findViewById(R.id.txt_reason);
	}

	@Override
	protected void initData() {
		String[] reasons = new String[] { "色情低俗", "广告骚扰", "政治敏感", "谣言", "欺诈骗钱", "违法（暴力恐怖、违禁品等）" };
		// The cancel button's listener is empty, so cancelling leaves both reason and its label as
		// they were.
		reasonDialog = new ActionSheetDialog(this).builder().setBtnText("取消", new OnDialogClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Each item's listener captures its own final string, so a click sets reason and the label
		// to that text without using the which index.
		for (final String str : reasons) {
			reasonDialog.addSheetItem(str, SheetItemColor.Blue, new OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					reason = str;
					txtReason.setText(str);
				}
			});
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		btnSubmit.setOnClickListener(this);
		layoutReason.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_submit:{
				report();
				break;}
			case R.id.layout_reason:{
				reasonDialog.show();
				break;}
			default:
			break;
		}
	}

	private void report() {
		String content = editContent.getText().toString();
		// Blank text, as judged by StringUtils.isBlank, ends here with a toast: no progress dialog
		// and no request.
		if (StringUtils.isBlank(content)) {
			ToastUtils.showShort(this, "请输入举报内容！");
		}else{
			progressDialog.show();
			// FunctionUtils.getMemberId() supplies the reporting member and memberId the reported
			// one; the message in either response is shown as a toast.
			HttpUtils.report(FunctionUtils.getMemberId(), memberId, content, 1, reason, new Callback() {
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					ToastUtils.showShort(ReportActivity.this, response.getMessage());
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(ReportActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					progressDialog.dismiss();
					editContent.setText("");
				}
			});
		}
	}
}
