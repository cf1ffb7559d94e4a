/*
 * Runs HTTP jobs against a local server started for each test, and runs the widget's train button
 * against a separate server reached through proxy settings. Jobs go through the HTTP service, so a
 * test has to keep starting services until the job comes back in its target's JobDone sub. The
 * local server echoes each request as one line of text, which lets the tests compare the method,
 * encoded URL, header and body a job sent.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import standin.TrainSearchServer;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	/** A module whose JobDone keeps the finished jobs. */
	public static class Target extends B4AClass.ImplB4AClass {
		final List<httpjob> done = new ArrayList<>();

		Target() {
			ba = new BA(main.processBA, this, null, "Target");
			// loadHtSubs makes _jobdone findable by name, so finished jobs land in done.
			ba.loadHtSubs(getClass());
		}

		public String _jobdone(httpjob j) {
			done.add(j);
			return "";
		}
	}

	HttpServer server;
	String base;
	Target target;
	final AtomicInteger failures = new AtomicInteger();

	@Before
	public void setUp() throws Exception {
		Device.newProcess();
		Device.launchMain();
		target = new Target();
		// Port 0 lets the system pick a free port; base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The body is read before the path is checked, so every request is drained.
			byte[] body = exchange.getRequestBody().readAllBytes();
			// Other paths answer "method URI header length body", with "null" when the X-Test
			// header is missing and the body left out from 100 bytes up.
			byte[] answer;
			if (exchange.getRequestURI().getPath().equals("/fail")) {
				failures.incrementAndGet();
				// A length of -1 sends the 500 status with no body.
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
				return;
			} else if (exchange.getRequestURI().getPath().equals("/bild")) {
				// A 3 by 2 PNG, used by the bitmap test.
				Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.PNG, 100, png);
				answer = png.toByteArray();
			} else
				answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Test")
						+ " " + body.length + (body.length < 100 ? " " + new String(body, StandardCharsets.UTF_8) : "")).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	httpjob job() throws Exception {
		httpjob j = new httpjob();
		j._initialize(main.processBA, "Job", target);
		return j;
	}

	/** Runs the device until the job has come back in JobDone. */
	httpjob done(httpjob j) throws Exception {
		// Up to 1000 rounds of 10 ms each, every round starting any pending service.
		for (int i = 0; i < 1000 && !target.done.contains(j); i++) {
			Device.startServices();
			Thread.sleep(10);
		}
		assertTrue(target.done.contains(j));
		return j;
	}

	@Test
	public void jobsDownloadAndPostThroughTheService() throws Exception {
		httpjob j = job();
		j._setheaderfield("X-Test", "ja");
		j._download(base + "/text");
		// A GET has an empty body, so the line ends in "0 " with a trailing space.
		assertEquals("GET /text ja 0 ", done(j)._getstring());
		assertTrue(j._success);

		j = job();
		j._download2(base + "/suche", new String[] { "a b", "ä&=", "c", "d" });
		// Pairs are form-encoded in UTF-8: the space becomes "+", and "ä", "&" and "=" are
		// percent-escaped.
		assertEquals("GET /suche?a+b=%C3%A4%26%3D&c=d null 0 ", done(j)._getstring());
		j = job();
		j._poststring(base + "/post", "Grüße");
		// "Grüße" is 7 bytes in UTF-8, because "ü" and "ß" take two bytes each.
		assertEquals("POST /post null 7 Grüße", done(j)._getstring());
		j = job();
		j._postbytes(base + "/bytes", new byte[] { 65, 66 });
		assertEquals("POST /bytes null 2 AB", done(j)._getstring());

		File small = new File(Device.app().getFilesDir(), "klein.txt"), large = new File(Device.app().getFilesDir(), "gross.bin");
		Files.write(small.toPath(), "Datei".getBytes(StandardCharsets.UTF_8));
		Files.write(large.toPath(), new byte[1_500_000]);
		j = job();
		j._postfile(base + "/datei", small.getParent(), small.getName());
		assertEquals("POST /datei null 5 Datei", done(j)._getstring());
		j = job();
		j._postfile(base + "/datei", large.getParent(), large.getName());
		// At 1,500,000 bytes the echo leaves the body out, so only the length is checked.
		assertEquals("POST /datei null 1500000", done(j)._getstring());

		j = job();
		j._download(base + "/bild");
		assertEquals(3, done(j)._getbitmap().getWidth());
		// 0x89 is the first byte of the PNG signature.
		assertEquals((byte) 0x89, (byte) j._getinputstream().getObject().read());
		j._release();
		assertFalse(new File(httputils2service._tempfolder, "temp.tmp").exists());
	}

	@Test
	public void aFailingUrlIsTriedOncePerRetryWithAWaitBetween() throws Exception {
		httpjob j = job();
		// Two retries make three requests in all, and the two one-second waits put at least 2000
		// ms between start and finish.
		j._retries = 2;
		j._retrieswaitseconds = 1;
		long start = System.currentTimeMillis();
		j._download(base + "/fail");
		done(j);
		assertEquals(3, failures.get());
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertFalse(j._success);
		assertTrue(j._errormessage, j._errormessage.startsWith("500"));
	}

	@Test
	public void zugButtonFetchesTheTrainOfTodaysNextShift() throws Exception {
		// Port 0 picks a free port, and the system properties route the app's HTTP traffic through
		// this server as a proxy.
		TrainSearchServer railway = new TrainSearchServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(railway.getPort()));
		try {
			java.util.Calendar lastMinute = java.util.Calendar.getInstance();
			lastMinute.set(java.util.Calendar.HOUR_OF_DAY, 23);
			lastMinute.set(java.util.Calendar.MINUTE, 59);
			// Ten minutes ahead, capped at 23:59, so the shift still falls later today.
			long later = Math.min(System.currentTimeMillis() + 600000, lastMinute.getTimeInMillis());
			AppWidgetProviderInfo info = new AppWidgetProviderInfo();
			info.provider = new ComponentName(Device.app(), skwidget.skwidget_BR.class);
			info.initialLayout = R.layout.skwidget_layout;
			shadowOf(AppWidgetManager.getInstance(Device.app())).addBoundWidget(1, info);
			// The update broadcast creates the widget module before its button is used.
			Device.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider));
			Device.startServices();

			skwidget._zug_click();
			Device.startServices();
			// With no shift stored, the button starts no activity.
			assertNull(shadowOf(Device.app()).getNextStartedActivity());

			Device.db().execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Spät', ?, '23:59', '#', 'ICE 123')",
					new Object[] { Device.date(later), Device.time(later) });
			skwidget._zug_click();
			Intent view = null;
			// Polls for the viewer activity in up to 500 rounds of 10 ms.
			for (int i = 0; i < 500 && view == null; i++) {
				Device.startServices();
				view = shadowOf(Device.app()).getNextStartedActivity();
				Thread.sleep(10);
			}
			assertEquals("file:///sdcard/zug.html", view.getDataString());
			assertEquals("text/html", view.getType());
			String page = new String(Files.readAllBytes(new File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), "zug.html").toPath()),
					StandardCharsets.UTF_8);
			// The saved page shows the train number, its product class and the shift's date.
			assertEquals("<html><body><h1>Zug 123</h1><p>Produktklasse 1</p><p>Datum " + Device.date(later) + "</p></body></html>", page);

			railway.stop();
			// With the server stopped, the query fails and a toast reports it.
			skwidget._zug_click();
			for (int i = 0; i < 500 && !"Abfrage der Zuginformation fehlgeschlagen...".equals(ShadowToast.getTextOfLatestToast()); i++) {
				Device.startServices();
				Thread.sleep(10);
			}
			assertEquals("Abfrage der Zuginformation fehlgeschlagen...", ShadowToast.getTextOfLatestToast());
		} finally {
			// Cleared in finally so that later tests in the same JVM do not use the proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			railway.stop();
		}
	}
}
