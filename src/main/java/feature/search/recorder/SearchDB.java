package feature.search.recorder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jutils.StringUtils;

/**
 * The search database of the configuration pages: the rows recorded from them, kept in a file so
 * that the pages need not be built and walked on every search. The rows keep text keys, which are
 * translated when the records are shown. A database read from a file of another format, or none at
 * all, needs a rebuild.
 */
public class SearchDB implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Changes whenever the rows are recorded in another way. */
    private static final int FORMAT = 1;

    /**
     * A LinkedHashSet drops rows equal by SearchDBRow.equals and keeps the order they were
     * recorded in.
     */
    private final Set<SearchDBRow> rows = new LinkedHashSet<SearchDBRow>();
    /**
     * Serialized with the rows; load accepts a stored database only when this equals the current
     * FORMAT.
     */
    private int format = FORMAT;
    /**
     * Transient, so a database read from a file has it false; only load sets it, on the empty one
     * it makes.
     */
    private transient boolean needsRebuild;

    /** The database stored in the file; an empty one that needs a rebuild when it can't be read. */
    public static SearchDB load(String fileName) {
        File file = fileName == null ? null : new File(fileName);
        // A null name, a missing file or a directory all give an empty database that needs a
        // rebuild.
        if (file != null && file.isFile()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
                Object read = in.readObject();
                // An object of another class or another format falls through to the same rebuild
                // as an unreadable file.
                if (read instanceof SearchDB) {
                    SearchDB db = (SearchDB) read;
                    if (db.format == FORMAT) {
                        return db;
                    }
                }
            } catch (Exception e) {
                // Any failure to read, including an unknown or changed class, is logged and
                // treated as no database.
                StringUtils.log("configuration search db can't be read: " + e);
            } finally {
                close(in);
            }
        }
        SearchDB db = new SearchDB();
        db.needsRebuild = true;
        return db;
    }

    /** True when the pages must be walked again to fill the database. */
    public boolean needsRebuild() {
        return needsRebuild;
    }

    /** Adds the row unless an equal one is there already. */
    public synchronized void add(SearchDBRow row) {
        rows.add(row);
    }

    /** The rows in the order they were recorded. */
    public synchronized Iterator rows() {
        // A copy, so callers iterate without holding the lock and rows added meanwhile do not
        // disturb them.
        List<SearchDBRow> copy = new ArrayList<SearchDBRow>(rows);
        return copy.iterator();
    }

    public synchronized int size() {
        return rows.size();
    }

    /** Writes the database to the file; it needs no rebuild once stored. */
    public synchronized void save(String fileName) {
        if (fileName == null) {
            return;
        }
        File file = new File(fileName);
        // A bare file name has no parent directory; otherwise missing directories are created
        // first.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            // Set before the write, so the stored copy always carries the current format.
            format = FORMAT;
            out.writeObject(this);
            // Cleared only after a complete write; when writing fails, the flag stays as it was.
            needsRebuild = false;
        } catch (IOException e) {
            StringUtils.logError("configuration search db can't be saved", e);
        } finally {
            close(out);
        }
    }

    /**
     * Accepts null, so it can run in finally when the stream was never opened.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
