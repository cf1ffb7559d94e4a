package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A Archiver library.
 */
public class ArchiverForB4A {
	public void Gzip(BA ba, String dir, String name, String targetDir) {
		throw new UnsupportedOperationException();
	}
}
