/*
 * Keeps a "current" and a "selected" day as static fields and turns them into text.
 * updateCurrentDate must run first: it sets both days to today, and until then all six fields are
 * 0. After that, setCurrentDateIfValid moves only the current day, within a span from a fixed
 * start day up to the selected day. isSelectedToday tells whether the two days still match. Months
 * follow Calendar's zero-based numbering, while days are one-based.
 */
package com.obretia.dailyspeech.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	private static Calendar calendar;

	public static int currentYear;
	public static int currentMonth;
	public static int currentDay;

	public static int selectedYear;
	public static int selectedMonth;
	public static int selectedDay;

	/**
	 * Type 1 gives a dashed form, and 2 or any other value gives digits only, with no separators.
	 * Month index 8 and day 7 become "09" and "07".
	 */
	public static String formatToday(int type) {
		String _month = "";
		String _day = "";
		if (currentMonth + 1 < 10) {
			_month = "0" + (currentMonth + 1);
		} else {
			_month = Integer.toString(currentMonth + 1);
		}
		if (currentDay < 10) {
			_day = "0" + (currentDay);
		} else {
			_day = Integer.toString(currentDay);
		}

		String date = null;
		switch (type) {
		case 1:
			date = currentYear + "-" + _month + "-" + _day;
			break;
		case 2:
			date = currentYear + _month + _day;
			break;
		default:
			date = currentYear + _month + _day;
			break;
		}
		return date;
	}

	/**
	 * Pads like formatToday but works on any given day and always uses dashes, the yyyy-MM-dd
	 * pattern that compareDates parses.
	 */
	public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
		String _month = "";
		String _day = "";
		if (monthOfYear + 1 < 10) {
			_month = "0" + (monthOfYear + 1);
		} else {
			_month = Integer.toString(monthOfYear + 1);
		}
		if (dayOfMonth < 10) {
			_day = "0" + (dayOfMonth);
		} else {
			_day = Integer.toString(dayOfMonth);
		}

		String date = null;
		date = year + "-" + _month + "-" + _day;
		return date;
	}

	public static void updateCurrentDate() {
		calendar = Calendar.getInstance();

		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);

		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = calendar.get(Calendar.MONTH);
		selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Maps "after" to 1, "before" to 2 and any other type to -1, then matches that against the
	 * sign of date1 minus date2. Equal dates or a parse failure give 0, so both checks return
	 * false. An unknown type never returns true.
	 */
	private static boolean compareDates(String date1, String type, String date2) {
		int relative = -1;
		if (type.equals("after")) {
			relative = 1;
		}
		if (type.equals("before")) {
			relative = 2;
		}
		int result = 0;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date dateExecute1 = df.parse(date1);
			Date dateExecute2 = df.parse(date2);
			if ((dateExecute1.getTime() - dateExecute2.getTime()) > 0) {
				result = 1;
			} else if ((dateExecute1.getTime() - dateExecute2.getTime()) < 0) {
				result = 2;
			} else {
				result = 0;
			}
		} catch (Exception exception) {
			Logger.error(AppConfig.APP_DIR_NAME, "日期转换错误");
			exception.printStackTrace();
			result = 0;
		}
		if (result == relative) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isSelectedToday() {
		if ((currentDay == selectedDay) && (currentMonth == selectedMonth) && (currentYear == selectedYear)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When out of range it returns false and changes nothing; the selected day is never moved
	 * here.
	 */
	public static boolean setCurrentDateIfValid(int year, int monthOfYear, int dayOfMonth) {
		if (isWithinRange(year, monthOfYear, dayOfMonth)) {
			currentYear = year;
			currentMonth = monthOfYear;
			currentDay = dayOfMonth;
			return true;
		} else {
			return false;
		}
	}

	public static boolean isDateAvailable(int year, int monthOfYear, int dayOfMonth) {

		String sDate = DateUtil.formatDate(selectedYear, selectedMonth, selectedDay);
		String datetime = DateUtil.formatDate(year, monthOfYear, dayOfMonth);
		// A day equal to either bound passes, since compareDates returns false on equality.
		if (!compareDates(datetime, "after", sDate) && !compareDates(datetime, "before", "2011-11-03")) {
			return true;
		} else {
			return false;
		}

	}

	private static boolean isWithinRange(int year, int monthOfYear, int dayOfMonth) {

		// Earliest allowed day. For the Korean language code a later start is used, the same fixed
		// floor that isDateAvailable applies.
		String startDate = "2010-04-16";
		if (AppConfig.currentLanguage.equals(AppConfig.LANG_KOREAN)) {
			startDate = "2011-11-03";
		}
		String sDate = DateUtil.formatDate(selectedYear, selectedMonth, selectedDay);
		String datetime = DateUtil.formatDate(year, monthOfYear, dayOfMonth);
		if (!compareDates(datetime, "after", sDate) && !compareDates(datetime, "before", startDate)) {
			return true;
		} else {
			return false;
		}

	}

}
