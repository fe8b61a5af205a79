package obtator.jutils;

/**
 * File checks by path name; see FileUtils.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static boolean exists(String path) {
        // A null path gives false rather than an exception.
        return FileUtils.exists(path);
    }
}
