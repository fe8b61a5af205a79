package obtator.jutils;

import java.net.URL;

/**
 * A file on a server, by its address.
 */
public class RemoteFile {
    private final URL url;

    public RemoteFile(URL url) {
        this.url = url;
    }

    public URL getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // String.valueOf, so a null address prints as "null".
        return String.valueOf(url);
    }
}
