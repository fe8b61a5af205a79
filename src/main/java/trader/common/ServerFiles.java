package trader.common;

import obtator.jutils.RemoteFile;
import obtator.jutils.RemoteLocation;

/**
 * Folders of files on the resource server (see RemoteResource for its address).
 */
public enum ServerFiles {
    /** The folder of the application's own files. */
    DEFAULT("files/");

    private final String path;

    ServerFiles(String path) {
        this.path = path;
    }

    /** The file with the given name in this folder. */
    public RemoteFile getFile(String name) {
        // The name is appended after the folder's slash as given; a name starting with a slash
        // gives a double slash.
        return new RemoteLocation(RemoteResource.getBaseAddress() + path + name);
    }
}
