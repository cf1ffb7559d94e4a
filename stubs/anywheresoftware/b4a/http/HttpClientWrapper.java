package anywheresoftware.b4a.http;

import java.io.InputStream;

/**
 * Stand-in for B4A's HttpClient: only its request.
 */
public class HttpClientWrapper {
	public static class HttpUriRequestWrapper {
		public void InitializeGet(String url) {
			throw new UnsupportedOperationException();
		}

		public void InitializePost(String url, InputStream in, int length) {
			throw new UnsupportedOperationException();
		}

		public void InitializePost2(String url, byte[] data) {
			throw new UnsupportedOperationException();
		}

		public void SetHeader(String name, String value) {
			throw new UnsupportedOperationException();
		}
	}
}
