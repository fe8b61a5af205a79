package jclient;

public class HotkeyExtensions extends ListenerSet {

    public void addEntries(Object listener) {
        addListener(listener);
    }
}
