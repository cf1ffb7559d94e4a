/*
 * Runs the app's built-in HTTP server end to end: each test starts a new process, launches main
 * and taps its button 3, then sends real requests to port 7777 from a separate thread while the
 * main thread keeps the device idling. The helpers build GET, form POST and multipart upload
 * requests, and each returns the status, type, Location header and body. tearDown stops the
 * server, so the next test can bind the port again. The tests compare the pages, explorer,
 * reports, template editor and backup with the files and database on disk.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.dropbox.DbxAccountManagerWrapper;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest {
	/**
	 * One shared thread for all requests, so requests run one at a time and never overlap, even
	 * across tests.
	 */
	static final ExecutorService browser = Executors.newSingleThreadExecutor();
	/**
	 * The main activity launched in setUp; tests read its views to check what the remote buttons
	 * did.
	 */
	main m;

	/** What came back: status, content type, location and body. */
	static class Answer {
		/**
		 * The HTTP response code; for codes of 400 and up, body holds the error stream's content.
		 */
		int status;
		String type, location;
		byte[] body;

		/**
		 * Decodes the whole body as UTF-8; the pages carry umlauts as entities, but file downloads
		 * return raw bytes.
		 */
		String text() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	/**
	 * A new process for each test keeps server state and files from leaking between tests.
	 */
	@Before
	public void setUp() throws Exception {
		Device.newProcess();
		m = Device.launchMain();
		// Button 3 starts the HTTP server; every test except the restarted ones expects it to be
		// listening.
		tap(3);
	}

	@After
	public void tearDown() {
		// Stopping the server frees port 7777; without this the next test's start would fail to
		// bind it.
		server_service._server.Stop();
	}

	/** A request from outside the app; the device runs while it waits for the answer. */
	static Answer send(String method, String path, String type, byte[] body) throws Exception {
		// The connection runs on the browser thread because the main thread must keep running the
		// device's loop in the polling loop below.
		Future<Answer> f = browser.submit((Callable<Answer>) () -> {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:7777" + path).openConnection();
			// Redirects are not followed, so the tests see the 302 itself and its Location header.
			c.setInstanceFollowRedirects(false);
			c.setRequestMethod(method);
			// Only requests with a body get Content-Type and output; a GET sends no body.
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", type);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			Answer a = new Answer();
			a.status = c.getResponseCode();
			a.type = c.getContentType();
			a.location = c.getHeaderField("Location");
			// HttpURLConnection throws from getInputStream for error codes, so the error stream is
			// read instead; it can be null, which gives an empty body.
			try (InputStream in = a.status >= 400 ? c.getErrorStream() : c.getInputStream()) {
				a.body = in == null ? new byte[0] : in.readAllBytes();
			}
			return a;
		});
		// Polls every 5 ms and idles the device between polls; get is called only once the future
		// is done, so it never blocks, and an exception from the request comes back wrapped in
		// ExecutionException.
		while (!f.isDone()) {
			Device.idle();
			Thread.sleep(5);
		}
		return f.get();
	}

	static Answer get(String path) throws Exception {
		return send("GET", path, null, null);
	}

	static Answer post(String form) throws Exception {
		return post("/", form);
	}

	static Answer post(String path, String form) throws Exception {
		return send("POST", path, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
	}

	/** Taps one of main's buttons: Monat, Woche, Wecker, Server, Dropbox. */
	void tap(int button) throws Exception {
		((ViewGroup) m._activity.getObject()).getChildAt(button).performClick();
		Device.startServices();
	}

	/** The explorer's upload form with a file of that name and content; an empty name is no file chosen. */
	static Answer upload(String folder, String name, String content) throws Exception {
		// Each part starts with "--" plus this boundary and the form ends with "--" plus the
		// boundary plus "--", as multipart/form-data requires.
		String b = "----grenze";
		// Two parts: a plain field "file" with value "upload", and the file itself under "upfile",
		// whose filename is empty when no file is chosen.
		byte[] form = ("--" + b + "\r\nContent-Disposition: form-data; name=\"file\"\r\n\r\nupload\r\n--" + b
				+ "\r\nContent-Disposition: form-data; name=\"upfile\"; filename=\"" + name + "\"\r\nContent-Type: text/plain\r\n\r\n" + content
				+ "\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8);
		return send("POST", "/upload/" + enc(folder), "multipart/form-data; boundary=" + b, form);
	}

	/** Template 4, Früh, with empty fields. */
	static void template() {
		SQLiteDatabase db = Device.db();
		// Four given values plus 28 empty strings make 32 columns; db is closed so the server
		// reads the row from the file.
		db.execSQL("INSERT INTO schichtenvorlage VALUES (4, 'Früh', '', ''" + ", ''".repeat(28) + ")");
		db.close();
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	@Test
	public void startPageShowsTimeDatabaseLinkAndDevice() throws Exception {
		Answer a = get("/");
		assertEquals(200, a.status);
		assertEquals("text/html", a.type);
		String root = Common.File.getDirRootExternal();
		// The backup link carries the absolute path, with a leading slash, of sk.sqlite in the
		// external root, URL-encoded.
		assertTrue(a.text().contains("<a href='/download/" + enc(root + "/sk.sqlite") + "' class='button'>Datenbank sichern</a>"));
		// Serving the start page is expected to leave a copy of the database at that path.
		assertTrue(new File(root, "sk.sqlite").exists());
		assertTrue(a.text().contains("Modell: " + android.os.Build.MODEL + "<br/>SDK: " + android.os.Build.VERSION.SDK_INT + "<br/>"));
		// (?s) lets .* cross line breaks, so the time may stand anywhere on the page.
		assertTrue(a.text().matches("(?s).*Stand: \\d\\d:\\d\\d.*"));
	}

	@Test
	public void explorerListsDownloadsUploadsAndDeletes() throws Exception {
		File root = new File(Common.File.getDirRootExternal());
		new File(root, "Ordner").mkdir();
		Files.write(new File(root, "notiz.txt").toPath(), "Hallo".getBytes(StandardCharsets.UTF_8));
		// Explorer paths have no leading slash: "/storage/x" becomes "storage/x".
		String rel = root.toString().substring(1);
		Answer list = get("/list/");
		assertTrue(list.text().contains("<li><a href='/list/" + enc(rel + "/Ordner") + "/'>Ordner</a></li>"));
		assertTrue(list.text().contains("<li>notiz.txt (<a href='/download/" + enc(rel + "/notiz.txt") + "'>Zeigen</a>"));
		assertTrue(list.text().contains("action=\"/upload/" + enc(rel) + "\""));

		// The download of a .txt file is expected as text/plain with the file's exact content.
		Answer file = get("/download/" + enc(rel + "/notiz.txt"));
		assertEquals("text/plain", file.type);
		assertEquals("Hallo", file.text());

		Answer up = upload(rel, "neu.txt", "Neue Datei");
		assertEquals(302, up.status);
		// After an upload the redirect goes to the folder with no trailing slash; after a delete
		// it ends in a slash.
		assertEquals("/list/" + enc(rel), up.location);
		assertEquals("Neue Datei", new String(Files.readAllBytes(new File(root, "neu.txt").toPath()), StandardCharsets.UTF_8));

		Answer del = get("/delete/" + enc(rel + "/notiz.txt"));
		assertEquals(302, del.status);
		assertEquals("/list/" + enc(rel + "/"), del.location);
		assertFalse(new File(root, "notiz.txt").exists());

		// a file named as its folder
		new File(root, "a/b").mkdirs();
		Files.write(new File(root, "a/b/a").toPath(), new byte[1]);
		// Deleting a/b/a must lead back to a/b/, even though "a" also appears earlier in the path.
		assertEquals("/list/" + enc(rel + "/a/b/"), get("/delete/" + enc(rel + "/a/b/a")).location);
		// no file chosen
		upload(rel + "/a/b", "", "");
		// An upload with an empty filename must leave the folder a/b in place rather than write a
		// file over it.
		assertTrue(new File(root, "a/b").isDirectory());

		// names are shown as text
		new File(root, "Plan & Co").mkdir();
		// The & in the folder name must appear as &amp; both in the list and in the heading of the
		// folder's own page.
		assertTrue(get("/list/").text().contains("/'>Plan &amp; Co</a></li>"));
		assertTrue(get("/list/" + enc(rel + "/Plan & Co") + "/").text().contains("Dateien in " + rel + "/Plan &amp; Co/:"));
	}

	@Test
	public void explorerStaysInsideExternalStorage() throws Exception {
		// The app's internal files directory, which holds the database sk.db and lies outside
		// external storage.
		File internal = Device.app().getFilesDir(), db = new File(internal, "sk.db");
		String in = internal.toString().substring(1);
		// List, download and upload of internal paths must all answer with the same refusal text.
		for (Answer a : new Answer[] { get("/list/" + enc(in) + "/"), get("/download/" + enc(in + "/sk.db")), upload(in, "neu.txt", "x") })
			assertEquals("Kein Zugriff möglich.", a.text());
		assertFalse(new File(internal, "neu.txt").exists());
		get("/delete/" + enc(in + "/sk.db"));
		// The delete answer is not checked; only that sk.db still exists.
		assertTrue(db.exists());
	}

	@Test
	public void dateienButtonOfEachPageListsTheExternalRoot() throws Exception {
		template();
		String rel = Common.File.getDirRootExternal().substring(1);
		// Finds each page's navigation form; group 1 is its action, or null when the form has no
		// action attribute and posts to "/".
		Pattern navigation = Pattern.compile("<form method=\"POST\"(?: action=\"([^\"]*)\")?>\\s*<button name=\"seite\"");
		for (Answer page : new Answer[] { get("/"), post("report=schichtvorlage"), post("report=schichtfolge"), post("edit_schichtvorlage=4") }) {
			Matcher form = navigation.matcher(page.text());
			assertTrue(form.find());
			// Posts the "Dateien" button to the form's own target, as a browser would.
			Answer list = post(form.group(1) == null ? "/" : form.group(1), "seite=explorer");
			assertEquals(200, list.status);
			assertTrue(list.text().contains("action=\"/upload/" + enc(rel) + "\""));
		}
		// A report field posted to a /list/ path is still expected to be answered with the report
		// page.
		assertTrue(post("/list/", "report=schichtfolge").text().contains("<h2>Schichtfolge</h2>"));
	}

	@Test
	public void serverButtonStopsAfterAFailedStartAndStartsAgain() throws Exception {
		// Stops the server started in setUp and launches main again without starting it.
		tearDown();
		Device.newProcess();
		m = Device.launchMain();
		// Holding port 7777 makes the server's start fail; try-with-resources frees the port
		// before the last tap.
		try (ServerSocket taken = new ServerSocket(7777)) {
			tap(3);
			assertEquals("Fehler beim starten des HTTP-Servers", ShadowToast.getTextOfLatestToast());
			// The second tap comes after the failed start; the service is then destroyed by hand,
			// since nothing else ends it under the test runner.
			tap(3);
			server_service.mostCurrent.onDestroy();
		}
		// With the port free again, one tap must start the server and serve the start page.
		tap(3);
		assertEquals(200, get("/").status);
	}

	@Test
	public void backupKeepsTheDatabaseThatMainAndTheServerHaveOpen() throws Exception {
		// Button 4 is tapped once before any data exists and again after the server's change.
		tap(4);
		SQLiteDatabase db = Device.db();
		db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Früh', '06:00', '14:00', '05:00', '*')",
				new Object[] { MainTest.datum(0) });
		db.close();
		template();
		tap(0);
		assertTrue(MainTest.rows(m).contains(MainTest.datum(0) + "|Früh (06:00-14:00)"));

		// Renames template 4 to "Nacht" through the server while main still has the database open.
		post("update=schichtvorlage&id=4&bezeichnung=Nacht&ort=&hinweis=" + "&a1=&e1=&d1=&z1=&z11=".repeat(7));
		tap(4);
		File copy = new File(Device.app().getCacheDir(), "backup.db");
		// The backup is a gzip file in the account directory; it is unpacked into the cache so
		// SQLite can open it.
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(new File(DbxAccountManagerWrapper.account(), "database.s4a.gz")))) {
			Files.write(copy.toPath(), in.readAllBytes());
		}
		// Both the live database and the unpacked backup must hold the server's change.
		for (SQLiteDatabase d : new SQLiteDatabase[] { Device.db(), SQLiteDatabase.openDatabase(copy.toString(), null, 0) }) {
			Cursor c = d.rawQuery("SELECT bezeichnung FROM schichtenvorlage WHERE id = 4", null);
			assertTrue(c.moveToFirst());
			assertEquals("Nacht", c.getString(0));
			c.close();
			d.close();
		}
	}

	@Test
	public void reportsAndTheTemplateEditor() throws Exception {
		SQLiteDatabase db = Device.db();
		// Template 4 with hint "Übergabe"; the UPDATE below fills times for two slots and the
		// train "ICE 5" into z1.
		db.execSQL("INSERT INTO schichtenvorlage VALUES (4, 'Früh', '', 'Übergabe'" + ", ''".repeat(28) + ")");
		db.execSQL("UPDATE schichtenvorlage SET a1 = '06:00', e1 = '14:00', d1 = '8', a2 = '07:00', e2 = '15:00', d2 = '8', z1 = 'ICE 5'");
		db.execSQL("INSERT INTO folgeplan VALUES ('Früh'), ('Spät')");
		db.close();

		String report = post("report=schichtvorlage").text();
		// The report shows umlauts as entities, and the slot cell joins start, end and duration in
		// brackets with <br>.
		assertTrue(report.contains("<th>4</th><th>Fr&uuml;h </th><th>*</th><th>&Uuml;bergabe</th><th>07:00<br>15:00<br>(8)</th>"));
		assertTrue(report.contains("<input Type='hidden' name='edit_schichtvorlage' value='4'>"));
		String folge = post("report=schichtfolge").text();
		// The Schichtfolge report numbers its rows from 0 in insertion order.
		assertTrue(folge.contains("<tr><th>0</th><th>Fr&uuml;h </th><tr><th>1</th><th>Sp&auml;t </th>"));

		String edit = post("edit_schichtvorlage=4").text();
		assertTrue(edit.contains("name=\"bezeichnung\" value=\"Fr&uuml;h\""));
		// A name with quotes and an ampersand is saved, to check escaping in the report and in the
		// input's value.
		post("update=schichtvorlage&id=4&bezeichnung=" + enc("Früh \"A\" & B") + "&ort=&hinweis=" + "&a1=&e1=&d1=&z1=&z11=".repeat(7));
		assertTrue(post("report=schichtvorlage").text().contains("<th>Fr&uuml;h &quot;A&quot; &amp; B </th>"));
		assertTrue(post("edit_schichtvorlage=4").text().contains("name=\"bezeichnung\" value=\"Fr&uuml;h &quot;A&quot; &amp; B\""));
		// edit holds the page loaded before the save: the train "ICE 5" in z1 is split at the
		// space into z1 "ICE" and z11 "5".
		assertTrue(edit.contains("name=\"z1\" value=\"ICE\"") && edit.contains("name=\"z11\" value=\"5\""));
		// Slot 2 has no train, and its first field shows "*" while the second stays empty.
		assertTrue(edit.contains("name=\"z2\" value=\"*\"") && edit.contains("name=\"z12\" value=\"\""));

		StringBuilder form = new StringBuilder("update=schichtvorlage&id=4&bezeichnung=" + enc("Peter's Früh") + "&ort=Bahnhof&hinweis=");
		// For i = 3 this appends a3=03:00 and z3=IC and z13=3; e and d stay empty.
		for (int i = 1; i <= 7; i++)
			form.append("&a").append(i).append("=0").append(i).append(":00&e").append(i).append("=&d").append(i).append("=&z").append(i)
					.append("=IC&z1").append(i).append("=").append(i);
		// Saving answers with the report; the apostrophe is not escaped there.
		assertTrue(post(form.toString()).text().contains("<th>Peter's Fr&uuml;h </th><th>Bahnhof</th>"));
		Cursor c = Device.db().rawQuery("SELECT bezeichnung, a3, z7 FROM schichtenvorlage WHERE id = 4", null);
		c.moveToFirst();
		assertEquals("Peter's Früh", c.getString(0));
		assertEquals("03:00", c.getString(1));
		// The two train fields are joined with one space: z7=IC and z17=7 give "IC 7".
		assertEquals("IC 7", c.getString(2));
		c.close();
	}

	@Test
	public void withoutDatabaseTheReportsSaySo() throws Exception {
		// The process starts without main, so the server service is started directly, after sk.db
		// has been deleted.
		tearDown();
		Device.newProcess();
		new File(Device.app().getFilesDir(), "sk.db").delete();
		Device.app().startService(new android.content.Intent(Device.app(), server_service.class));
		Device.startServices();
		assertTrue(post("report=schichtvorlage").text().contains("<h3>Keine Datenbank<h3/>"));
		assertTrue(post("report=schichtfolge").text().contains("<h3>Keine Datenbank<h3/>"));
	}

	@Test
	public void databaseRemoteButtonsScreenshotsAssetsAndErrors() throws Exception {
		Answer db = post("send=database");
		// The answer is the database file itself; its first 15 bytes are the SQLite header text.
		assertEquals("SQLite format 3", new String(db.body, 0, 15, StandardCharsets.US_ASCII));

		post("btn=woche");
		// After btn=woche main's list must hold seven children, and after btn=monat at least 28.
		assertEquals(7, ((ViewGroup) ((ViewGroup) m._sv_schichten.getObject()).getChildAt(0)).getChildCount());
		post("btn=monat");
		assertTrue(((ViewGroup) ((ViewGroup) m._sv_schichten.getObject()).getChildAt(0)).getChildCount() >= 28);

		// screen=screen writes screenshot.png into the external root, and screen=zip a zip that
		// holds it.
		post("screen=screen");
		File shot = new File(Common.File.getDirRootExternal(), "screenshot.png");
		assertEquals(0x89, Files.readAllBytes(shot.toPath())[0] & 0xFF);
		post("screen=zip");
		assertTrue(new java.util.zip.ZipFile(new File(Common.File.getDirRootExternal(), "screenshot.png.zip")).getEntry("screenshot.png") != null);

		// Assets are served by name, with their type taken from the extension.
		assertEquals("text/html", get("/tmp_start.html").type);
		Answer png = get("/light_ic_action_event.png");
		assertEquals("image/png", png.type);
		assertEquals(0x89, png.body[0] & 0xFF);
		// A missing asset gives status 500 and the exception text as the body.
		Answer missing = get("/fehlt.css");
		assertEquals(500, missing.status);
		assertTrue(missing.text().startsWith("Error serving request: java.io.FileNotFoundException"));
	}
}
