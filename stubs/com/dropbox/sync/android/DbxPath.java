package com.dropbox.sync.android;

/**
 * Stand-in for a path in the Dropbox account of B4A's Dropbox library.
 */
public class DbxPath {
	private final String path;

	public DbxPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return path;
	}
}
