package jclient;

import java.io.File;

/**
 * The folders of the session that files are written to: names are resolved in the diagnostics
 * folder, or the working folder while none is set.
 */
public class SessionFolders {
    private final AppContext context;

    public SessionFolders(AppContext context) {
        this.context = context;
    }

    /**
     * The diagnostics folder is read on each call, so setting it later moves only files resolved
     * afterward.
     */
    public File resolve(String name) {
        String dir = context.getDiagnosticsDir();
        return dir == null ? new File(name) : new File(dir, name);
    }
}
