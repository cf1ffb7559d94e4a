package anywheresoftware.b4a.objects;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the request and response of B4A's HttpServer. Parameters come from the query
 * string and from url-encoded or multipart forms; an absent one is "". A file field gives its file
 * name, and GetUploadedFile the name of the saved upload in the server's TempFolder.
 */
public class Servlet {
	public static class ServletRequestWrapper {
		private final HttpExchange exchange;
		private final Map<String, String> parameters = new HashMap<String, String>();
		private final Map<String, String> uploads = new HashMap<String, String>();

		ServletRequestWrapper(HttpExchange exchange, String tempFolder) throws IOException {
			this.exchange = exchange;
			// Query parameters are stored first and body parameters after them, so a body value
			// replaces a query value of the same name, and a name that repeats keeps its last
			// value; servlet requests, on which B4A's server is built, give the first value from
			// getParameter instead.
			form(exchange.getRequestURI().getRawQuery());
			byte[] body = exchange.getRequestBody().readAllBytes();
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data"))
				multipart(body, ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1), tempFolder);
			else
				form(new String(body, StandardCharsets.UTF_8));
		}

		private void form(String text) throws IOException {
			if (text == null || text.equals(""))
				return;
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					parameters.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}

		private static int indexOf(byte[] data, byte[] part, int from) {
			outer: for (int i = from; i <= data.length - part.length; i++) {
				for (int j = 0; j < part.length; j++)
					if (data[i + j] != part[j])
						continue outer;
				return i;
			}
			return -1;
		}

		private static String attribute(String headers, String name) {
			int i = headers.indexOf(name + "=\"");
			return i < 0 ? null : headers.substring(i + name.length() + 2, headers.indexOf('"', i + name.length() + 2));
		}

		private void multipart(byte[] body, byte[] boundary, String tempFolder) throws IOException {
			int start = indexOf(body, boundary, 0);
			while (start >= 0) {
				int headersStart = start + boundary.length + 2;
				int next = indexOf(body, boundary, headersStart);
				int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
				if (next < 0 || headersEnd < 0 || headersEnd > next)
					break;
				String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
				int contentStart = headersEnd + 4, contentEnd = next - 2;
				String name = attribute(headers, "name"), fileName = attribute(headers, "filename");
				if (fileName == null)
					parameters.put(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
				else {
					File saved = File.createTempFile("upload", ".tmp", new File(tempFolder));
					OutputStream out = new FileOutputStream(saved);
					out.write(body, contentStart, contentEnd - contentStart);
					out.close();
					parameters.put(name, fileName);
					uploads.put(name, saved.getName());
				}
				start = next;
			}
		}

		public String GetParameter(String name) {
			String value = parameters.get(name);
			return value == null ? "" : value;
		}

		public String GetUploadedFile(String name) {
			return uploads.get(name);
		}

		public String getRequestURI() {
			return exchange.getRequestURI().getRawPath();
		}

		public String getMethod() {
			return exchange.getRequestMethod();
		}

		public String getRemoteAddress() {
			return exchange.getRemoteAddress().getAddress().getHostAddress();
		}
	}

	public static class ServletResponseWrapper {
		private int status = 200;
		private String contentType, location;
		private final ByteArrayOutputStream body = new ByteArrayOutputStream();

		public void SendString(String text) {
			body.write(text.getBytes(StandardCharsets.UTF_8), 0, text.getBytes(StandardCharsets.UTF_8).length);
		}

		public void SetContentType(String type) {
			contentType = type;
		}

		/** The folder may be the assets, or "" before an absolute path. */
		public void SendFile(String dir, String name) throws IOException {
			InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, name).getObject();
			anywheresoftware.b4a.objects.streams.File.Copy2(in, body);
		}

		public void SendRedirect(String location) {
			this.location = location;
			status = 302;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		void send(HttpExchange exchange) throws IOException {
			if (contentType != null)
				exchange.getResponseHeaders().set("Content-Type", contentType);
			if (location != null)
				exchange.getResponseHeaders().set("Location", location);
			byte[] data = body.toByteArray();
			exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
			exchange.getResponseBody().write(data);
			exchange.close();
		}
	}
}
