package feature.slb;

/**
 * Has no members; it is a separate class from trader.common.hotkey.HotkeyHandler, which
 * SlbController uses.
 */
public class HotkeyHandler {
}
