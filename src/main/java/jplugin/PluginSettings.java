package jplugin;

import mivalia.DontObfuscate;

/**
 * The plug-in part of the user's settings. It keeps no values of its own yet, so bringing it up
 * to date after loading has nothing to fill in.
 */
public class PluginSettings implements DontObfuscate {
    /**
     * No-argument constructor; there are no fields to set.
     */
    public PluginSettings() {
    }

    /** Fills in what a loaded copy lacks; there is nothing to fill in. */
    public void init() {
    }
}
