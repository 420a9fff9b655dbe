/*
 * Single-method callback that is handed the View that was clicked.
 */
package com.zf.iosdialog.widget;

import android.view.View;

public interface OnDialogClickListener {
	public void onClick(View view);

}
