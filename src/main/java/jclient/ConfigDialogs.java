package jclient;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the configuration of a window at its key and section: the request is handed to the
 * openers the configuration UI registers.
 */
public class ConfigDialogs {

    /** Opens the configuration at a key and section, over the owner. */
    public interface Opener {
        void open(String key, String section, Component owner);
    }

    /**
     * Copy-on-write, so an opener may add or remove openers while show iterates.
     */
    private final List<Opener> openers = new CopyOnWriteArrayList<Opener>();
    private String lastKey;
    private String lastSection;

    public void addOpener(Opener opener) {
        openers.add(opener);
    }

    public void removeOpener(Opener opener) {
        openers.remove(opener);
    }

    public void show(String key, String section, Component owner) {
        // Recorded before the openers run, even when none are registered.
        lastKey = key;
        lastSection = section;
        for (Opener opener : openers) {
            opener.open(key, section, owner);
        }
    }

    public String getLastKey() {
        return lastKey;
    }

    public String getLastSection() {
        return lastSection;
    }
}
