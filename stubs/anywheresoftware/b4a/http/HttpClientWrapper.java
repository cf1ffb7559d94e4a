package anywheresoftware.b4a.http;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's HttpClient over HttpURLConnection, which honours the http.proxyHost and
 * http.proxyPort settings. Execute runs the request on its own thread, saves the answer's body
 * and raises "<event>_done(tag, success, error)" on the main thread.
 */
public class HttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
	}

	/**
	 * This stub saves a successful body to the file itself and raises a single "_done" event with
	 * an error text, unlike B4A's HttpClient, which raises ResponseSuccess with a response object
	 * or ResponseError.
	 */
	public void Execute(final BA ba, final HttpUriRequestWrapper request, final String dir, final String fileName, final Object tag) {
		new Thread() {
			public void run() {
				String error = "";
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
					for (Map.Entry<String, String> h : request.headers.entrySet())
						c.setRequestProperty(h.getKey(), h.getValue());
					if (request.body != null || request.data != null) {
						c.setDoOutput(true);
						c.setFixedLengthStreamingMode(request.length);
						OutputStream out = c.getOutputStream();
						anywheresoftware.b4a.objects.streams.File.Copy2(request.data != null ? new ByteArrayInputStream(request.data) : request.body, out);
						out.close();
					}
					if (c.getResponseCode() / 100 != 2)
						error = c.getResponseCode() + " " + c.getResponseMessage();
					else {
						OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
						anywheresoftware.b4a.objects.streams.File.Copy2(c.getInputStream(), out);
						out.close();
					}
					c.disconnect();
				} catch (Exception e) {
					error = e.toString();
				}
				ba.raiseEventFromDifferentThread(null, eventName + "_done", tag, error.equals(""), error);
			}
		}.start();
	}

	public static class HttpUriRequestWrapper {
		private String url;
		private InputStream body;
		private byte[] data;
		private int length;
		private final Map<String, String> headers = new LinkedHashMap<String, String>();

		public void InitializeGet(String url) {
			InitializePost(url, null, 0);
		}

		public void InitializePost(String url, InputStream in, int length) {
			this.url = url;
			body = in;
			data = null;
			this.length = length;
			headers.clear();
		}

		/** The bytes are sent again on each try. */
		public void InitializePost2(String url, byte[] data) {
			InitializePost(url, null, data.length);
			this.data = data;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}
	}
}
