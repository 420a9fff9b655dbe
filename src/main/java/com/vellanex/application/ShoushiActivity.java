/*
 * Gesture-pattern screen with two modes chosen by the "is_set" extra. In set mode the first
 * drawing is kept and a second drawing must match it, and a match is stored under "shoushi_pwd".
 * In check mode each drawing is compared with the stored pattern, and a match finishes the screen.
 * Each drawing becomes a digit string with one digit per cell. In check mode the back and menu
 * keys skip default handling, so those keys do not leave the screen.
 */
package com.vellanex.application;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellanex.R;
import com.vellanex.http.utils.Constants;
import com.seeyon.line.view.LockPatternView;

import java.util.List;

public class ShoushiActivity extends BaseFragmentActivity {
	/**
	 * Holds the first drawing in set mode, or the stored pattern in check mode.
	 */
	private String oldPwd;
	private boolean is_set=false;
	private boolean login=false;
	private TextView mHeaderText;
	private LockPatternView mLockPatternView;
	/**
	 * 0 while set mode waits for the first drawing, 1 while it waits for the confirming drawing.
	 */
	private int index;
	private TextView txtForgetPwd;

	@Override
	protected int layout() {
		return R.layout.activity_shoushi;
	}

	@Override
	protected void initView() {
		mHeaderText = (TextView) findViewById(R.id.gesturepwd_create_text);
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
		txtForgetPwd=(TextView) findViewById(R.id.txt_forget_pwd);
		is_set=getIntent().getBooleanExtra("is_set", false);
		login=getIntent().getBooleanExtra("login", false);
		// The forget-password link shows only in check mode. Like log out it finishes every screen and
		// opens the app's login with the password emptied; a correct login then sets a new pattern.
		if(!is_set){
			txtForgetPwd.setVisibility(View.VISIBLE);
			txtForgetPwd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LynnApplication.finishAllActivity();
					Intent intent = new Intent().setClassName(ShoushiActivity.this, getPackageName() + ".LoginActivity");
					intent.putExtra(Constants.INTENT.shoushi, true);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
		mLockPatternView
				.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);	
	}
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {
		@Override
		public void onPatternStart() {
			// Removes any pending clear so it cannot wipe the new drawing.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		@Override
		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern == null) {
				return;
			}
			// Cells are numbered 1-9 row by row
			StringBuilder builder = new StringBuilder(pattern.size());
			for (LockPatternView.Cell cell : pattern) {
				int row = cell.getRow();
				int columns = cell.getColumn();
				// Example: the cell at row 1, column 2 gives 1*3+2+1 = 6. A drawing of top-left,
				// centre, bottom-right becomes "159".
				builder.append(row * 3 + columns + 1);
			}
			if (is_set) {
				if (index == 0) {
					oldPwd = builder.toString();
					mHeaderText
							.setText(R.string.lockpattern_need_to_confirm);
					index++;
				} else {
					// Either way index returns to 0, so a mismatch makes the user start over from
					// the first drawing.
					if (oldPwd.equals(builder.toString())) {
						LynnApplication.preferenceUtils.set("shoushi_pwd", oldPwd);
						mHeaderText.setText("手势密码设置成功！");
					} else {
						mHeaderText
								.setText(R.string.lockpattern_need_to_unlock_wrong);
					}
					index = 0;
				}
			} else {
				// Read on every attempt, so a pattern stored after the screen opened still
				// applies.
				oldPwd = LynnApplication.preferenceUtils.getString("shoushi_pwd");
				if (builder.toString().equals(oldPwd)) {
					finish();
				} else {
					mHeaderText.setText("手势密码不正确！");
				}
			}

			// The grid is cleared after every attempt, whether it matched or not.
			mLockPatternView.clearPattern();
		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

		private void patternInProgress() {
			mHeaderText.setText(R.string.lockpattern_recording_inprogress);
		}
	};

	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Set mode falls through to the default key handling.
		if (is_set) {
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Returns is_set, which is false in this branch, without calling super, so the
				// default back handling is skipped.
				return is_set;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				return is_set;
			}
		}
		if(login){
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// is_set and login are read only in initView, so a new intent updates getIntent but does
		// not switch the mode.
		setIntent(intent);
	}
}
