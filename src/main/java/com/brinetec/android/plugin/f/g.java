/*
 * Date-set callback that copies the picked date into the host's calendar a.i, shows a month/year
 * label in the held text view, and saves the month and year as strings in a.k and a.j.
 */
package com.brinetec.android.plugin.f;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

final class g
		implements
			DatePickerDialog.OnDateSetListener
{

	final d					a;
	private final TextView					b;

	g(d host,
			TextView textview)
	{
		super();
		this.a = host;
		this.b = textview;
	}

	@Override
	public final void onDateSet(DatePicker datepicker, int year, int month, int day)
	{
		a.i.set(Calendar.YEAR, year);
		a.i.set(Calendar.MONTH, month);
		a.i.set(Calendar.DAY_OF_MONTH, day);

		String str = new StringBuilder(
				String.valueOf(a.i.get(Calendar.MONTH) + 1)).append("月 / ")
				.append(a.i.get(Calendar.YEAR)).append("年").toString();
		b.setText(str);
		// Calendar months are zero-based, so month index 2 becomes "3" and is padded to "03",
		// while index 10 becomes "11" and stays unpadded.
		a.k = String.valueOf(a.i.get(Calendar.MONTH) + 1);
		if (Integer.valueOf(a.k) < 10)
			a.k = "0" + a.k;
		a.j = String.valueOf(a.i.get(Calendar.YEAR));
	}
}
