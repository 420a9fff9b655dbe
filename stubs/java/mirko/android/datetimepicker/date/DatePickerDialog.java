package mirko.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * Stand-in for the date picker of the mirko datetimepicker library, written for this app from its
 * calls: newInstance(listener, year, month, day) and DialogFragment.show. It wraps Android's own
 * android.app.DatePickerDialog; month is 0-based as in Calendar.
 */
public class DatePickerDialog extends DialogFragment {

	private OnDateSetListener mCallBack;
	private int mYear;
	private int mMonth;
	private int mDay;

	public DatePickerDialog() {
	}

	public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year,
			int month, int day) {
		DatePickerDialog datePickerDialog = new DatePickerDialog();
		datePickerDialog.mCallBack = onDateSetListener;
		datePickerDialog.mYear = year;
		datePickerDialog.mMonth = month;
		datePickerDialog.mDay = day;
		return datePickerDialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new android.app.DatePickerDialog(getActivity(),
				new android.app.DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						if (mCallBack != null) {
							mCallBack.onDateSet(DatePickerDialog.this, year, monthOfYear, dayOfMonth);
						}
					}
				}, mYear, mMonth, mDay);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mCallBack != null) {
			mCallBack.onDismiss();
		}
	}

	public interface OnDateSetListener {
		void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth);

		void onDismiss();
	}
}
