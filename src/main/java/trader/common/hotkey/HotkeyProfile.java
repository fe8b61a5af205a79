package trader.common.hotkey;

/**
 * A named set of hotkey bindings.
 */
public enum HotkeyProfile {
    /** The bindings that apply when the user chose none. */
    DEFAULT
}
