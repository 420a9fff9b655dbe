package com.fenratec.xiangyu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Post text that starts folded to a few lines; a tap unfolds it (全文) and folds it again (收起).
 */
public class MoreTextView extends TextView {
	private static final int FOLDED_LINES = 5;
	private boolean folded = true;

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(FOLDED_LINES);
		setEllipsize(TextUtils.TruncateAt.END);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				folded = !folded;
				setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
			}
		});
	}
}
