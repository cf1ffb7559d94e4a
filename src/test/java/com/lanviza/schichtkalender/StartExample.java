/*
 * Everything runs in one test method, with no assertions: it stores three shifts in this month,
 * switches main between Monat and Woche, prints each list and draws the month view into a file.
 * The helpers find buttons by their text and walk the views depth first to join their texts.
 */
package com.lanviza.schichtkalender;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device does: main launched from the home screen, the services it starts
 * created, the main looper run. Prints main's list, taps Woche, prints it again and saves a PNG of
 * the screen as target/main.png. The alarm apps are installed with their providers. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	@Test
	public void start() throws Exception {
		// The alarm apps are installed before main starts, so main can find them.
		Device.installAlarmApps();
		main m = Device.launchMain();
		Device.startServices();

		// the user's shifts of this month
		SQLiteDatabase db = Device.db();
		Calendar c = Calendar.getInstance();
		String[][] shifts = { { "Früh", "06:00", "14:00" }, { "Spät", "14:00", "22:00" }, { "Nacht", "22:00", "06:00" } };
		for (int i = 0; i < 3; i++) {
			// Days 1, 10 and 19 of the current month, for i = 0, 1 and 2.
			c.set(Calendar.DAY_OF_MONTH, 1 + i * 9);
			db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, ?, ?, ?, '#', '*')",
					new Object[] { Device.date(c.getTimeInMillis()), shifts[i][0], shifts[i][1], shifts[i][2] });
		}
		// Closed before the first tap, so main reads the inserted rows.
		db.close();

		// The first Monat tap reloads the list, so the new shifts are shown.
		tap(m, "Monat");
		print(m, "Monat");
		tap(m, "Woche");
		print(m, "Woche");
		tap(m, "Monat");
		// The last tap goes back to Monat, so the PNG shows the month view.
		save(m.getWindow().getDecorView(), "target/main.png");
	}

	static void tap(main m, String text) {
		ViewGroup root = (ViewGroup) m._activity.getObject();
		// Clicks every direct child Button whose text matches, then runs the main looper, so the
		// list is rebuilt before print reads it.
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof Button && ((Button) root.getChildAt(i)).getText().equals(text))
				root.getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void print(main m, String title) {
		System.out.println("== main: " + title);
		// The scroll view's first child holds one view per list entry.
		ViewGroup list = (ViewGroup) ((ViewGroup) m._sv_schichten.getObject()).getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder sb = new StringBuilder();
			texts(list.getChildAt(i), sb);
			System.out.println(sb);
		}
	}

	static void texts(View v, StringBuilder sb) {
		// Texts are joined in pre-order and separated by two spaces.
		if (v instanceof TextView)
			sb.append(sb.length() > 0 ? "  " : "").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), sb);
	}

	static void save(View v, String file) throws Exception {
		int w = v.getResources().getDisplayMetrics().widthPixels, h = v.getResources().getDisplayMetrics().heightPixels;
		// The view is measured and laid out at the exact display size, as drawing needs a size;
		// otherwise the bitmap could stay blank.
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: " + file);
	}
}
