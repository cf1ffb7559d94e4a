/*
 * Checks that main's month and week views list one row per day, each with the shifts stored for
 * that day. Rows are read back as their texts joined by "|", collected depth-first through each
 * row's views. Dates are compared in the dd.MM.yy form the app stores.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Returns a date relative to today in the stored format; negative values go back in time.
	 */
	static String datum(int daysFromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return new SimpleDateFormat("dd.MM.yy").format(c.getTime());
	}

	/** The texts of the list's rows, each row's texts joined by "|". */
	static List<String> rows(main m) {
		List<String> rows = new ArrayList<>();
		// The rows are the children of the scroll view's first child.
		ViewGroup panel = (ViewGroup) ((ViewGroup) m._sv_schichten.getObject()).getChildAt(0);
		for (int i = 0; i < panel.getChildCount(); i++) {
			StringBuilder sb = new StringBuilder();
			collect(panel.getChildAt(i), sb);
			rows.add(sb.toString());
		}
		return rows;
	}

	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView)
			sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	@Test
	public void mainListsTheShiftsOfThisMonthAndWeek() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getFilesDir() + "/sk.db", null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Früh', '06:00', '14:00', '05:00', '*')",
				new Object[] { datum(0) });
		db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Spät', '14:00', '22:00', '#', '*')",
				new Object[] { datum(0) });
		db.close();

		main._btn_monat_click();
		// Idling lets anything main posted while building the month finish before the rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> month = rows(m);
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), month.size());
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Both shifts of a day share one row, joined by ", " with their times in brackets.
		assertEquals(datum(0) + "|Früh (06:00-14:00), Spät (14:00-22:00)", month.get(today - 1));
		// The first row is the 1st of the month. The shift text is stripped in case today is the
		// 1st.
		assertEquals(datum(1 - today), month.get(0).replace("|Früh (06:00-14:00), Spät (14:00-22:00)", ""));

		main._btn_woche_click();
		List<String> week = rows(m);
		assertEquals(7, week.size());
		// Days since Monday: Sunday (1) gives 6 and Monday (2) gives 0.
		int fromMonday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		assertTrue(week.get(0).startsWith(datum(-fromMonday)));
		assertEquals(datum(0) + "|Früh (06:00-14:00), Spät (14:00-22:00)", week.get(fromMonday));
	}
}
