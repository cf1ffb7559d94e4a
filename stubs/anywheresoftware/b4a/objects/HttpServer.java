package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's HttpServer, handing the HTTP work on to the JDK's com.sun.net.httpserver.
 * Each request raises "<event>_handlerequest(request, response)" on the main thread and is
 * answered when the sub returns. Uploads are saved in TempFolder.
 */
public class HttpServer implements HttpHandler {
	public String TempFolder;
	private BA ba;
	private String eventName;
	private com.sun.net.httpserver.HttpServer server;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		File temp = new File(ba.context.getCacheDir(), "upload");
		temp.mkdirs();
		TempFolder = temp.toString();
	}

	public void Start(int port) throws IOException {
		server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Stops the server; nothing to do after a failed start. */
	public void Stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public void handle(HttpExchange exchange) throws IOException {
		final Servlet.ServletRequestWrapper req = new Servlet.ServletRequestWrapper(exchange, TempFolder);
		final Servlet.ServletResponseWrapper resp = new Servlet.ServletResponseWrapper();
		final CountDownLatch answered = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				try {
					ba.raiseEvent(null, eventName + "_handlerequest", req, resp);
				} catch (RuntimeException e) {
					resp.setStatus(500);
					resp.SendString(String.valueOf(e));
				} finally {
					answered.countDown();
				}
			}
		});
		try {
			answered.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		resp.send(exchange);
	}
}
