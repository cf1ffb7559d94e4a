package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for B4A's File keywords. getDirAssets names the app's assets, read through the
 * AssetManager; a relative folder resolves from "/", as in a device's process.
 */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirDefaultExternal() {
		java.io.File f = BA.applicationContext.getExternalFilesDir(null);
		f.mkdirs();
		return f.toString();
	}

	public static String getDirRootExternal() {
		java.io.File f = Environment.getExternalStorageDirectory();
		f.mkdirs();
		return f.toString();
	}

	private static java.io.File file(String dir, String name) {
		java.io.File f = dir.equals("") ? new java.io.File(name) : new java.io.File(dir, name);
		return f.isAbsolute() ? f : new java.io.File("/", f.getPath());
	}

	public static boolean Exists(String dir, String name) {
		if (dir.equals(ASSETS)) {
			try {
				BA.applicationContext.getAssets().open(name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return file(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return file(dir, name).isDirectory();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}

	public static boolean Delete(String dir, String name) {
		return file(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return file(dir, name).length();
	}

	public static long LastModified(String dir, String name) {
		return file(dir, name).lastModified();
	}

	/** The names in the folder; an uninitialized list if it cannot be read. */
	public static List ListFiles(String dir) {
		List l = new List();
		String[] names = file(dir, "").list();
		if (names != null) {
			// B4A's File.ListFiles returns a read-only list, but the list built here can be
			// changed.
			l.Initialize();
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(file(dir, name)));
		return in;
	}

	public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
		InputStream in = OpenInput(dirSource, nameSource).getObject();
		try {
			java.io.File target = file(dirTarget, nameTarget);
			target.getParentFile().mkdirs();
			// written into the target, so that a database open on it sees the copy; a folder fails
			try (OutputStream out = new FileOutputStream(target)) {
				Copy2(in, out);
			}
		} finally {
			in.close();
		}
	}

	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		in.close();
	}

	public static String ReadString(String dir, String name) throws IOException {
		InputStream in = OpenInput(dir, name).getObject();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(in, out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(file(dir, name));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 1)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize2(InputStream in, String encoding) throws IOException {
			setObject(new BufferedReader(new InputStreamReader(in, encoding)));
		}

		/**
		 * The reader stays open after this ReadAll, unlike B4A's TextReader.ReadAll, which closes
		 * the stream once it has read it.
		 */
		public String ReadAll() throws IOException {
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[4096];
			int n;
			while ((n = getObject().read(buffer)) > 0)
				sb.append(buffer, 0, n);
			return sb.toString();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
