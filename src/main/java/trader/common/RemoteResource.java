package trader.common;

import obtator.belvalio.Settings2;
import obtator.jutils.RemoteLocation;

/**
 * Files that the application downloads from its resource server. The server's address is the
 * "Servers"/"Resources" setting (http://localhost/ when unset).
 */
public enum RemoteResource {
    /** The map of the risk navigator's file versions. */
    RISKNAV_VERSIONMAP("risknav/versionmap.xml"),
    /** The folder of the risk navigator's files. */
    RISKNAV_FILES("risknav/");

    private final String path;

    RemoteResource(String path) {
        this.path = path;
    }

    /** The address of the resource server, ending with a slash. */
    public static String getBaseAddress() {
        // Read on every call, so a changed setting applies to the next location built.
        String base = Settings2.readString("Servers", "Resources", "http://localhost/");
        return base.endsWith("/") ? base : base + "/";
    }

    public RemoteLocation getLocation() {
        return new RemoteLocation(getBaseAddress() + path);
    }

    /** The location of a file inside this resource's folder. */
    public RemoteLocation getFileLocation(String name) {
        // The name is appended as given, after the folder's own trailing slash.
        return new RemoteLocation(getBaseAddress() + path + name);
    }
}
