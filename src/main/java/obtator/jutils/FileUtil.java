package obtator.jutils;

/**
 * File operations by path name; see FileUtils.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return FileUtils.exists(path);
    }

    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }

    /** Creates the directory and its parents when missing; false when it cannot exist. */
    public static boolean ensureDirectory(String path) {
        java.io.File dir = new java.io.File(path);
        // isDirectory comes first, since mkdirs returns false for a folder that already exists.
        return dir.isDirectory() || dir.mkdirs();
    }
}
