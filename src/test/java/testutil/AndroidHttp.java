package testutil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Gives the JVM's HTTP connections the behaviour of Android's: a request body may be written
 * without setDoOutput(true) first (the Adobe SDK posts its hits that way). Installed once a JVM.
 */
public final class AndroidHttp extends sun.net.www.protocol.http.Handler {

    private static boolean installed;

    public static synchronized void install() {
        if (!installed) {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new AndroidHttp() : null);
            installed = true;
        }
    }

    @Override
    protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return new sun.net.www.protocol.http.HttpURLConnection(url, proxy, this) {
            @Override
            public synchronized OutputStream getOutputStream() throws IOException {
                setDoOutput(true);
                return super.getOutputStream();
            }
        };
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return openConnection(url, null);
    }
}
