/* Stand-in for the cross-promotion server that HomeFragment reads (http://apps.example/list/cross_apps.txt):
 * a loopback HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1:80 that serves the files under site/.
 * The JVM resolves apps.example to 127.0.0.1 through -Djdk.net.hosts.file=stubs/test/example/apps/hosts
 * (surefire argLine in pom.xml). Used by the start and by the test of the promo. */
package example.apps;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AppsServer {
    public static final File SITE = new File("stubs/test/example/apps/site");
    private static HttpServer server;

    private AppsServer() {
    }

    /** Serves SITE; once per JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 80), 0);
        server.createContext("/", exchange -> {
            File file = new File(SITE, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
