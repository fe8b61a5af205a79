package obtator.jutils;

import java.io.File;

/**
 * Checks made before a file is written.
 */
public final class FileChecks {
    private FileChecks() {
    }

    /** True when the file can be written; otherwise the reason is appended to the message. */
    public static boolean canWrite(File file, StringBuilder message) {
        File target = file.getAbsoluteFile();
        // An existing file must be writable; a new file needs a writable parent folder.
        if (target.exists() ? target.canWrite() : target.getParentFile() != null && target.getParentFile().canWrite()) {
            return true;
        }
        // Only a failed check appends to message.
        message.append(target.getPath()).append(" is not writable");
        return false;
    }
}
