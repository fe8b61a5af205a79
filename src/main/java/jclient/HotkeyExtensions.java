package jclient;

public class HotkeyExtensions extends ListenerSet {

    /**
     * One set shared by the whole application.
     */
    public static final HotkeyExtensions INSTANCE = new HotkeyExtensions();

    /**
     * The same as addListener.
     */
    public void addEntries(Object listener) {
        addListener(listener);
    }
}
