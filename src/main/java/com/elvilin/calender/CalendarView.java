/*
 * Lets the user pick a date and hands it back to the screen that started this one: Done sends "day
 * month-name year" under the "result" extra with RESULT_OK and closes the screen.
 */
package com.elvilin.calender;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;

import com.elvilin.logic.fake.id.card.generator.R;

public class CalendarView extends Activity {

	DatePicker datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_view);
		datePicker = (DatePicker) findViewById(R.id.datePicker);

		findViewById(R.id.btnDone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// getMonth is zero-based and DateTime.month turns it into a name, so a picker set
				// to (1990, 4, 12) yields "12 May 1990".
				String date = datePicker.getDayOfMonth() + " "
						+ DateTime.month(datePicker.getMonth()) + " "
						+ datePicker.getYear();
				setResult(RESULT_OK, new Intent().putExtra("result", date));
				finish();
			}
		});
	}
}
