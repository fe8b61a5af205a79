package jclient;

public class HotkeyExtensions {
    public static final HotkeyExtensions INSTANCE = new HotkeyExtensions();
}
