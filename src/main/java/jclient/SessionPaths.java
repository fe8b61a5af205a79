package jclient;

import java.io.File;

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
        return dir != null && dir.length() > 0 ? dir : System.getProperty("user.home");
    }

    /** The user's directory; same as getDefaultDirectory. */
    public String directory() {
        return getDefaultDirectory();
    }

    public File getFile(String name) {
        return new File(getDefaultDirectory(), name);
    }
}
