package jplugin.descriptor;

import java.net.URL;

/**
 * Describes one imported plug-in: its id, the class that starts it and where it was loaded from.
 */
public class PluginDescriptor {
    private final String id;
    private final String className;
    private final URL url;
    /**
     * Not set by the constructor, so false until setAutoLoad is called.
     */
    private boolean autoLoad;

    public PluginDescriptor(String id, String className, URL url) {
        this.id = id;
        this.className = className;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public URL getUrl() {
        return url;
    }

    /** Whether the plug-in is loaded again at the next start; plug-ins are imported for this run only. */
    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    public String toString() {
        // The id alone, so lists show the plug-in by its id.
        return id;
    }
}
