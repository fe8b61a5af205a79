package jclient;

public class HotkeyExtensions {
    public static final HotkeyExtensions INSTANCE = new HotkeyExtensions();
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addEntries(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
