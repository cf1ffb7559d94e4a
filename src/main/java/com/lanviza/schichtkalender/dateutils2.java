/*
 * Static date helpers over millisecond ticks: a calendar-day comparison, the split of a tick
 * difference into days, hours, minutes and seconds, and building a tick from calendar fields. They
 * keep no state, and getObject throws because the module hands out no instance.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;

/**
 * Code module of date helpers. Ticks are milliseconds in the device's time zone.
 */
public class dateutils2 {
	private static dateutils2 mostCurrent = new dateutils2();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public static class _period {
public int Days;
public int Hours;
public int Minutes;
public int Seconds;
}
public static boolean  _issameday(anywheresoftware.b4a.BA _ba,long _ticks1,long _ticks2) throws Exception{
// Compares year, month and day instead of ticks, so 00:01 and 23:59 on one date count as the same
// day.
return anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks1)==anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks2) && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks1)==anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks2) && anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks1)==anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks2);
}
/**
 * The time from _start to _end in whole days, hours, minutes and seconds.
 */
public static _period  _periodbetween(anywheresoftware.b4a.BA _ba,long _start,long _end) throws Exception{
_period _p = new _period();
// Truncating division: a span of 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and 1
// second; leftover milliseconds are dropped and a negative span gives negative parts.
long _secs = (_end-_start)/1000;
_p.Days = (int) (_secs/86400);
_p.Hours = (int) (_secs%86400/3600);
_p.Minutes = (int) (_secs%3600/60);
_p.Seconds = (int) (_secs%60);
return _p;
}
/**
 * _month runs from 1 to 12.
 */
public static long  _setdateandtime(anywheresoftware.b4a.BA _ba,int _year,int _month,int _day,int _hour,int _minute,int _second) throws Exception{
java.util.Calendar _c = java.util.Calendar.getInstance();
// clear() drops the current time's fields, milliseconds included, so the result lands exactly on
// the given second.
_c.clear();
_c.set(_year,_month-1,_day,_hour,_minute,_second);
return _c.getTimeInMillis();
}
}
