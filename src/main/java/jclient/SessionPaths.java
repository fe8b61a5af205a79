package jclient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The session's directories: the user's directory, which is the settings directory when one
 * is set and the home directory otherwise, is the default for exports and working files.
 */
public class SessionPaths {

    private final AppContext context;

    public SessionPaths(AppContext context) {
        this.context = context;
    }

    public String getDefaultDirectory() {
        String dir = context.getSettingsDir();
        // An empty settings directory counts as none and falls back to the user's home.
        return dir != null && dir.length() > 0 ? dir : System.getProperty("user.home");
    }

    /** The user's directory; same as getDefaultDirectory. */
    public String directory() {
        return getDefaultDirectory();
    }

    public File getFile(String name) {
        return new File(getDefaultDirectory(), name);
    }

    private Store store;

    /** The stored paths, read from the user's directory on first use. */
    public synchronized Store getStore() {
        // Made once under the lock; its file is fixed then, so a later settings directory does not
        // move it.
        if (store == null) {
            store = new Store(getFile(Store.FILE_NAME));
        }
        return store;
    }

    /** The path kept under the key, or null. */
    public String getPath(String key) {
        return getStore().get(key);
    }

    /** Keeps the path under the key; an existing one is kept unless replace is set. */
    public void setPath(String path, String key, boolean replace) {
        // A null key is ignored; Properties cannot hold null keys.
        if (key == null) {
            return;
        }
        // With replace false an existing path stays. With replace set a null path removes the key:
        // setPath(null, "k", true) deletes "k".
        if (replace || getStore().get(key) == null) {
            getStore().put(key, path);
        }
    }

    /** Key to path pairs kept in a properties file. */
    public static class Store {
        static final String FILE_NAME = "paths.properties";

        private final File file;
        private final Properties values = new Properties();

        Store(File file) {
            this.file = file;
            // A missing file gives an empty store; a read error is logged, not thrown.
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    jutils.Util.logError("Can't read " + file + ": " + e);
                }
            }
        }

        public synchronized String get(String key) {
            return values.getProperty(key);
        }

        public synchronized void put(String key, String path) {
            // Properties cannot hold null values, so a null path removes the key.
            if (path == null) {
                values.remove(key);
            } else {
                values.setProperty(key, path);
            }
        }

        /**
         * Writes every pair, replacing the file; put never saves on its own, so changes persist
         * only through this call. Errors are logged, not thrown.
         */
        public synchronized void save() {
            try (OutputStream out = new FileOutputStream(file)) {
                values.store(out, null);
            } catch (IOException e) {
                jutils.Util.logError("Can't write " + file + ": " + e);
            }
        }
    }
}
