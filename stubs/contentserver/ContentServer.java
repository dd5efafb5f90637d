package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's content servers (the hosts behind the R.string.url_* settings, which can't be had):
 * a static file server on 127.0.0.1:PORT over the data files in stubs/contentserver/data.
 * A request's path names the file; its query (e.g. "?datetime=...") is ignored.
 * The tests and the start command start it; the url_* settings point at it.
 */
public class ContentServer {

    public static final int PORT = 8765;
    /* Robolectric loads this class once per sandbox: the running server is kept JVM-wide under this key. */
    private static final String RUNNING = "contentserver.running";
    private static HttpServer server;

    /** Starts the server once (later calls do nothing); data is the folder of files it serves. */
    public static synchronized void start(final File data) throws IOException {
        if (server != null || System.getProperties().containsKey(RUNNING)) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> serve(exchange, data));
        server.start();
        System.getProperties().put(RUNNING, server);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.getProperties().remove(RUNNING);
        }
    }

    private static void serve(HttpExchange exchange, File data) throws IOException {
        File file = new File(data, exchange.getRequestURI().getPath());
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
