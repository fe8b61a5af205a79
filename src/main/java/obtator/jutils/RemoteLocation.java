package obtator.jutils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The address of a file on a server, as the download helpers take it.
 */
public class RemoteLocation extends RemoteFile {
    public RemoteLocation(URL url) {
        super(url);
    }

    /** Throws IllegalArgumentException for text that is not an address. */
    public RemoteLocation(String address) {
        super(toUrl(address));
    }

    private static URL toUrl(String address) {
        try {
            return new URL(address);
        } catch (MalformedURLException e) {
            // Rethrown unchecked so callers need no try, with the original exception kept as the
            // cause.
            throw new IllegalArgumentException("not an address: " + address, e);
        }
    }

    public String getAddress() {
        return String.valueOf(getUrl());
    }
}
