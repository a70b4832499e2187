// Routes the app's unchanged https URLs (any host) to the API server stand-in: a JVM-wide
// URLStreamHandlerFactory opens http://127.0.0.1:<apiserver.port><path> instead. Other protocols
// keep the JDK's handlers.
package apiserver;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class Routing {
    private Routing() {
    }

    /**
     * Starts the stand-in and installs the factory once per JVM. Safe to call from every test
     * class, also when another class loader (a Robolectric sandbox) has installed it already: the
     * handler reads the port from the system property at each connection.
     */
    public static synchronized ApiServer install() {
        ApiServer server = ApiServer.start();
        if (System.getProperty("apiserver.routing") == null) {
            try {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler() : null);
            } catch (Error e) {
                throw new IllegalStateException("another URLStreamHandlerFactory is installed", e);
            }
            System.setProperty("apiserver.routing", "installed");
        }
        return server;
    }

    static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
            String port = System.getProperty("apiserver.port");
            if (port == null)
                throw new IOException("API server stand-in not started");
            return new URL("http", "127.0.0.1", Integer.parseInt(port), u.getFile()).openConnection(Proxy.NO_PROXY);
        }

        @Override
        protected int getDefaultPort() {
            return 443;
        }
    }
}
