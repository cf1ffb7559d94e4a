package anywheresoftware.b4a.objects;

/**
 * Stand-in for the request and response of B4A's HttpServer.
 */
public class Servlet {
	public static class ServletRequestWrapper {
		public String GetParameter(String name) {
			throw new UnsupportedOperationException();
		}

		public String GetUploadedFile(String name) {
			throw new UnsupportedOperationException();
		}

		public String getRequestURI() {
			throw new UnsupportedOperationException();
		}

		public String getMethod() {
			throw new UnsupportedOperationException();
		}

		public String getRemoteAddress() {
			throw new UnsupportedOperationException();
		}
	}

	public static class ServletResponseWrapper {
		public void SendString(String text) {
			throw new UnsupportedOperationException();
		}

		public void SetContentType(String type) {
			throw new UnsupportedOperationException();
		}

		public void SendFile(String dir, String name) {
			throw new UnsupportedOperationException();
		}

		public void SendRedirect(String location) {
			throw new UnsupportedOperationException();
		}

		public void setStatus(int status) {
			throw new UnsupportedOperationException();
		}
	}
}
