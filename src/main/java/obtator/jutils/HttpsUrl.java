package obtator.jutils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The address of a web service.
 */
public class HttpsUrl {
    private final URL url;

    public HttpsUrl(String spec) throws MalformedURLException {
        // new URL accepts any known protocol, not only https.
        this.url = new URL(spec);
    }

    public URLConnection openConnection() throws IOException {
        // Each call opens a new connection.
        return url.openConnection();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
