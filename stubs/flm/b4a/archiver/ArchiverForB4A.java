package flm.b4a.archiver;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Stand-in for the B4A Archiver library over java.util.zip: a file packed as "<name>.gz" or
 * "<name>.zip" in the target folder.
 */
public class ArchiverForB4A {
	public void Gzip(BA ba, String dir, String name, String targetDir) throws IOException {
		OutputStream out = new GZIPOutputStream(new FileOutputStream(new java.io.File(targetDir, name + ".gz")));
		File.Copy2(new FileInputStream(new java.io.File(dir, name)), out);
		out.close();
	}

	public void Zip(BA ba, String dir, String name, String targetDir) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new java.io.File(targetDir, name + ".zip")));
		out.putNextEntry(new ZipEntry(name));
		File.Copy2(new FileInputStream(new java.io.File(dir, name)), out);
		out.close();
	}
}
