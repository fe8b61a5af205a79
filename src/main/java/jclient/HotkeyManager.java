package jclient;

/**
 * Returned by {@link AppContext#getHotkeyManager()}.
 */
public class HotkeyManager {
}
