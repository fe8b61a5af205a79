package pelbetec;

/**
 * A hotkey action shown as a menu item whose enabling follows the state of the session (see
 * MenuItemEnabler).
 */
interface HotkeyMenu {
}
