package obtator.jutils;

/**
 * Facts about files on a server; see UrlUtils.
 */
public final class RemoteFileUtils {
    private RemoteFileUtils() {
    }

    /** When the server copy last changed, epoch millis; 0 when that cannot be learned. */
    public static long getLastModified(RemoteFile file) {
        // Both file and its URL must be non-null; DownloadUtils checks both before calling.
        return UrlUtils.getResourceInfo(file.getUrl()).getLastModified();
    }
}
