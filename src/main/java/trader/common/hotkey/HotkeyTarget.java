package trader.common.hotkey;

/** A window or panel that runs hotkey actions through its own handler. */
public interface HotkeyTarget extends pelbetec.HotkeyTarget {
}
