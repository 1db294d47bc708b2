/*
 * Time helpers: a check of whether the device's standard offset equals UTC+8, a shift of a Date
 * between zones, and a formatter that turns a seconds timestamp into a relative or absolute label.
 */
package com.mellelia.Appraiser.utils;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeZoneUtil {

	public static boolean isInEasternEightZones() {
		boolean defaultVaule = true;

		// Raw offsets ignore daylight saving, so only the standard offsets are compared.
		if (TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08").getRawOffset())
			defaultVaule = true;
		else
			defaultVaule = false;
		return defaultVaule;
	}

	/**
	 * 根据不同时区，转换时间
	 * 
	 * @param date
	 * @return
	 */
	public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
		Date finalDate = null;
		if (date != null) {
			// Offsets are taken at the date's own instant; from GMT+08 to GMT the difference is
			// 28,800,000 ms, and the result moves eight hours earlier.
			int timeOffset = oldZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
			finalDate = new Date(date.getTime() - timeOffset);
		}
		return finalDate;
	}

	/**
	 * 当前时间与传入的时间比较，返回一个时间
	 * 
	 * @param strDate 秒级时间戳
	 * @return 如果是当天的消息，则显示多少小时前 如果不是当天的消息，则显示时间
	 */
	public static String comper(String strDate) {
		String msgTime;
		// The input is seconds since the epoch, scaled by 1000 below; a non-numeric string throws
		// NumberFormatException.
		long time = Long.valueOf(strDate);
		SimpleDateFormat formatMD = new SimpleDateFormat("MM-dd");
		Date date1 = new Date(time * 1000);
		String strDate1 = formatMD.format(date1);
		String[] arrDate1 = strDate1.split("-");
		int nMM = Integer.parseInt(arrDate1[0]);
		int nDD = Integer.parseInt(arrDate1[1]);

		SimpleDateFormat formatHM = new SimpleDateFormat("HH:mm");
		Date date2 = new Date(time * 1000);
		String strDate2 = formatHM.format(date2);
		String[] dds = strDate2.split(":");
		int dhs = Integer.parseInt(dds[0]);
		int dms = Integer.parseInt(dds[1]);

		Calendar calendar = Calendar.getInstance();

		Time t = new Time();
		t.setToNow();

		int year = t.year;
		// Time.month 从 0 开始，"MM" 从 1 开始
		int moth = t.month + 1;
		int day = t.monthDay;
		int hour = t.hour;
		int minute = t.minute;
		int second = t.second;

		GregorianCalendar d = new GregorianCalendar();

		d.get(Calendar.YEAR);
		d.get(Calendar.MONTH);
		d.get(Calendar.DAY_OF_MONTH);
		d.get(Calendar.HOUR_OF_DAY);
		// On the same month and day as now, the label is the hour gap: posted at 09:40 and now
		// 14:05 gives 5 hours, and a gap of 0 gives the just-published text.
		if (nMM == moth && nDD == day) {
			int nHour = hour - dhs;
			if (nHour == 0)
				msgTime = "刚刚发布";
			else
				msgTime = "" + nHour + "小时前发布";
		} else {
			SimpleDateFormat format3 = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
			Date date3 = new Date(time * 1000);
			msgTime = format3.format(date3);

		}
		return msgTime;
	}

}
