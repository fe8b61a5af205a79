package obtator.jutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jutils.StringUtils;

/**
 * Copies server files to local files. The data goes to a ".part" file next to the target first,
 * which replaces the target only when complete, so a broken download leaves the old file as it was.
 */
public final class DownloadUtils {
    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;

    private DownloadUtils() {
    }

    public static DownloadStatus createStatus() {
        return new DownloadStatus();
    }

    /** When the server copy last changed, epoch millis; 0 when that cannot be learned. */
    public static long getLastModified(RemoteFile file) {
        // A null file or null address gives 0 without contacting the server.
        return file == null || file.getUrl() == null ? 0 : RemoteFileUtils.getLastModified(file);
    }

    /** Downloads on the calling thread; the outcome is recorded in status (which may be null). */
    public static void download(RemoteFile source, String localPath, DownloadStatus status) {
        // A throwaway status spares null checks below; the caller then learns of a failure only
        // from the log.
        if (status == null) {
            status = createStatus();
        }
        try {
            copy(source, new File(localPath), status);
            status.succeeded();
        } catch (Exception e) {
            StringUtils.log("download of " + source + " to " + localPath + " failed: " + e);
            status.failed(e);
        }
    }

    private static void copy(RemoteFile source, File target, DownloadStatus status) throws IOException {
        if (source == null || source.getUrl() == null) {
            throw new IOException("no address to download from");
        }
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored: a missing folder shows up as an IOException when the
            // .part file opens.
            parent.mkdirs();
        }
        File temp = new File(target.getPath() + ".part");
        URLConnection conn = source.getUrl().openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        // This is -1 when the server sends no length, and then progress is left unchanged.
        long total = conn.getContentLengthLong();
        long done = 0;
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    // Computed in long so the product cannot overflow int, e.g. 8192 of 32768
                    // bytes gives 25.
                    status.setProgress((int) (done * 100 / total));
                }
            }
        } catch (IOException e) {
            // The partial file is removed and the target is not touched.
            temp.delete();
            throw e;
        }
        // The move comes only after both streams have closed, so the target receives the complete
        // data.
        Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        long modified = conn.getLastModified();
        // 0 means no Last-Modified was sent, so the file keeps its local time.
        if (modified > 0) {
            target.setLastModified(modified);
        }
    }
}
