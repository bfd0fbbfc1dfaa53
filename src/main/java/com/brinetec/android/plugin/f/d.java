package com.brinetec.android.plugin.f;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The card page's expiry date: the picked date in i, its month (two digits) in k and its year in
 * j, both empty until a date is picked through the picker that a(...) opens.
 */
public class d
{
	final Calendar i = Calendar.getInstance();
	String j = "";
	String k = "";

	/**
	 * Opens a date picker on the stored date; the picked date is shown in field as month / year.
	 */
	public DatePickerDialog a(Context context, TextView field)
	{
		DatePickerDialog dialog = new DatePickerDialog(context, new g(this, field), i.get(Calendar.YEAR),
				i.get(Calendar.MONTH), i.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
