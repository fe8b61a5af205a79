/*
 * Wraps java.io.File and java.nio.file.Files behind static methods that take path strings and
 * answer with booleans instead of throwing.
 */
package obtator.jutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.StandardCopyOption;

/**
 * File operations by path name.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        // A null path reads as absent rather than failing.
        return path != null && new File(path).exists();
    }

    /** Same as exists. */
    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** Renames the file, replacing one of the new name. */
    public static boolean rename(String from, String to) {
        File target = new File(to);
        try {
            // REPLACE_EXISTING lets the move overwrite the target; an I/O error or malformed path
            // becomes false for the caller to handle.
            Files.move(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | InvalidPathException e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        // False for null, and false whenever File.delete removes nothing.
        return path != null && new File(path).delete();
    }
}
