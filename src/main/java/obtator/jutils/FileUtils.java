package obtator.jutils;

import java.io.File;

/**
 * File operations by path name.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Same as exists. */
    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** Renames the file, replacing one of the new name. */
    public static boolean rename(String from, String to) {
        File target = new File(to);
        // The old target is deleted first, because renameTo may not replace an existing file.
        if (target.exists() && !target.delete()) {
            return false;
        }
        // If this fails, the old target is already gone.
        return new File(from).renameTo(target);
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }
}
