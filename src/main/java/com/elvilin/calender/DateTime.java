/*
 * Static helpers that read the device's current time from Calendar and format it as strings: a
 * 12-hour clock time, today's date, the date one week, one month or one year back, and a short
 * month label. Each call builds its own Calendar, so every result reflects the moment of that call
 * and the methods share no state.
 */
package com.elvilin.calender;

import java.util.Calendar;

public class DateTime {

	/**
	 * Returns hh:mm followed by am or pm; for example, 13:05 becomes 01:05 pm.
	 */
	public static String time() {

		String time = null;

		Calendar today = Calendar.getInstance();
		
		// Hours
		int hour = today.get(Calendar.HOUR_OF_DAY);
		// Hours 13 to 23 map to 1 to 11, midnight's 0 becomes 12 and noon keeps 12, so the value
		// always stays in 1..12.
		if (hour > 12) hour -= 12;
		if (hour == 0) hour = 12;
		// Zero-pads to two digits by taking the part of "00" that the number's length leaves: for
		// 7, length 1 gives "0" + "7"; for 11, length 2 gives "" + "11".
		String hr = "00".substring(String.valueOf(hour).length()) + String.valueOf(hour);

		// Minute
		String min = "00".substring(String.valueOf(today.get(Calendar.MINUTE)).length()) + String.valueOf(today.get(Calendar.MINUTE));

		// PM / AM switch

		String td = (today.get(Calendar.AM_PM) == Calendar.PM ? "pm" : "am");

		

		time = hr + ":" + min + " " +td;

		return time;


	}


	/**
	 * Returns dd/MM/yyyy with the day and month zero-padded. Calendar.MONTH is zero-based, hence
	 * the +1.
	 */
	public static String date() {
		String date = null;

		Calendar today = Calendar.getInstance();


		String month = (new StringBuilder().append(today.get(Calendar.MONTH) + 1)).toString();
		month = "00".substring(month.length()) + month;
		String day = (new StringBuilder().append(today.get(Calendar.DAY_OF_MONTH))).toString();
		day = "00".substring(day.length()) + day;

		int year = today.get(Calendar.YEAR);

		 date = ( day + "/" + month + "/" + year );

		return date;


	}
	
	
	public static String dateofWeek() {
		String date = null;

		Calendar today = Calendar.getInstance();
		// Calendar.add rolls the month and year back as needed. This method and the next two do
		// not zero-pad, so the third of March comes out as 3/3/ followed by the year.
		today.add(Calendar.DATE, -7);

		int month = (today.get(Calendar.MONTH) + 1);
		int day =  (today.get(Calendar.DAY_OF_MONTH));

		int year = today.get(Calendar.YEAR);

		 date = ( day + "/" + month + "/" + year );

		return date;


	}
	
	
	public static String dateOfMonth() {
		String date = null;

		Calendar today = Calendar.getInstance();
		// Subtracting a month clamps the day when the earlier month is shorter, so the 31st of
		// March becomes the last day of February.
		today.add(Calendar.MONTH,-1);

		int month = (today.get(Calendar.MONTH) + 1);
		int day =  (today.get(Calendar.DAY_OF_MONTH));

		int year = today.get(Calendar.YEAR);

		 date = ( day + "/" + month + "/" + year );

		return date;


	}


	public static String dateOfYear() {
		String date = null;

		Calendar today = Calendar.getInstance();
		// A year back from the 29th of February lands on the 28th.
		today.add(Calendar.YEAR , -1);

		int month = (today.get(Calendar.MONTH) + 1);
		int day =  (today.get(Calendar.DAY_OF_MONTH));

		int year = today.get(Calendar.YEAR);

		 date = ( day + "/" + month + "/" + year );

		return date;


	}
	
	
	/**
	 * Maps a zero-based month index, as Calendar.MONTH gives it, to a label. Any value outside
	 * 0..11 matches no branch and returns null.
	 */
	public static String month(int month) {

		String Month = null;

		if (month==0) {
			Month = "Jan";
		}
		if (month==1) {
			Month = "Feb";
		}
		if (month==2) {
			Month = "Mar";
		}
		if (month==3) {
			Month = "Apr";
		}
		if (month==4) {
			Month = "May";
		}
		if (month==5) {
			Month = "June";
		}
		if (month==6) {
			Month = "July";
		}
		if (month==7) {
			Month = "Aug";
		}
		if (month==8) {
			Month = "Sep";
		}
		if (month==9) {
			Month = "Oct";
		}
		if (month==10) {
			Month = "Nov";
		}
		if (month==11) {
			Month = "Dec";
		}


		return Month;

	}


}
