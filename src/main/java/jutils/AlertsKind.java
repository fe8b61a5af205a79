package jutils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A zip file of diagnostics: files are added by path, directories with the files a filter
 * accepts. Files larger than the given size and files that cannot be read are left out (logged).
 */
public class AlertsKind {
    private final ZipOutputStream out;
    /**
     * Entry names already written. A zip cannot hold two entries of the same name, so a repeated
     * name is left out.
     */
    private final Set<String> names = new HashSet<>();

    public AlertsKind(File file) throws IOException {
        out = new ZipOutputStream(new FileOutputStream(file));
    }

    /** Adds one file, under its name. */
    public void addEntry(String path, int maxSize) {
        File file = new File(path);
        addFile(file, file.getName(), maxSize);
    }

    /** Adds the files of the directory the filter accepts, under the directory's name. */
    public void addEntry(String directory, FileFilter filter, int maxSize) {
        File dir = new File(directory);
        // listFiles returns null when the path is not a readable directory; then nothing is added.
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                addFile(file, dir.getName() + "/" + file.getName(), maxSize);
            }
        }
    }

    private void addFile(File file, String name, int maxSize) {
        // The name is recorded only after the size checks pass, so a file left out for its size
        // does not use up the name.
        if (!file.isFile() || file.length() > maxSize || !names.add(name)) {
            StringUtils.log("Diagnostics: left out " + file);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The entry is opened only after the file opened, so a file that cannot be opened
            // leaves no empty entry.
            out.putNextEntry(new ZipEntry(name));
            in.transferTo(out);
            out.closeEntry();
        } catch (IOException e) {
            StringUtils.logError("Diagnostics: couldn't add " + file, e);
        }
    }

    /**
     * Must be called, because the zip's directory is written on close.
     */
    public void close() throws IOException {
        out.close();
    }
}
