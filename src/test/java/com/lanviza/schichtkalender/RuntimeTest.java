/*
 * Checks runtime pieces the app relies on: view events reaching a class instance, and the date and
 * time helpers. The date test sets the formats first, since parsing and formatting go through
 * them.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
	/** "chbSV" raises _chbsv_checkedchange on the list instance, which finds its row through Sender. */
	@Test
	public void viewEventsReachTheClassInstanceWithTheSender() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(main.processBA, 0);
		customlistview cv = new customlistview();
		// The scroll view is not added to the activity; the list works on the unattached view.
		cv._initialize(main.processBA, main.getObject(), sv, "", "", "", 2);
		cv._checkedcolor = 0xFFFF0000;
		cv._additem(7, false, "Eins", "", new CanvasWrapper.BitmapWrapper());
		cv._additem(8, false, "Zwei", "", new CanvasWrapper.BitmapWrapper());
		// The second row is found by position, and its first child is the checkbox.
		ViewGroup second = (ViewGroup) sv.getPanel().GetView(1).getObject();

		((CheckBox) second.getChildAt(0)).performClick();

		assertEquals(0xFFFF0000, ((ColorDrawable) second.getBackground()).getColor());
		assertEquals(1, cv._checkedlist().getSize());
		// Only the clicked row is checked, and the list reports its id 8 rather than its position.
		assertEquals(8, cv._checkedlist().Get(0));
	}

	@Test
	public void dateTimeFormatsParseAndAdd() throws Exception {
		DateTime.setDateFormat("dd.MM.yy");
		DateTime.setTimeFormat("HH:mm");
		// Parsing a time alone gives today's date at that time.
		long t = DateTime.TimeParse("06:30");
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		assertEquals(DateTime.Date(DateTime.getNow()), DateTime.Date(t));
		assertEquals(6, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, c.get(Calendar.MINUTE));
		// Adding 40 days leaves the time of day unchanged.
		assertEquals("06:30", DateTime.Time(DateTime.Add(t, 0, 0, 40)));
		assertEquals(DateTime.GetDayOfMonth(t), DateTime.GetDayOfMonth(DateTime.Add(t, 0, 1, 0)));
	}

	@Test
	public void dateutils2PeriodSameDayAndSetDate() throws Exception {
		// The time is one minute before midnight, so a minute later falls on the next day.
		long start = dateutils2._setdateandtime(null, 2026, 3, 28, 23, 59, 0);
		assertEquals(3, DateTime.GetMonth(start));
		assertEquals(28, DateTime.GetDayOfMonth(start));
		// 26 h 3 min 4 s is 93,784 s, which splits into 1 day, 2 hours, 3 minutes and 4 seconds.
		dateutils2._period p = dateutils2._periodbetween(null, start, start + ((26 * 60 + 3) * 60 + 4) * 1000L);
		assertEquals(1, p.Days);
		assertEquals(2, p.Hours);
		assertEquals(3, p.Minutes);
		assertEquals(4, p.Seconds);
		// Twenty-three hours earlier is 00:59 on the same day.
		assertTrue(dateutils2._issameday(null, start, start - 23 * 3600000L));
		assertFalse(dateutils2._issameday(null, start, start + 60000L));
	}
}
