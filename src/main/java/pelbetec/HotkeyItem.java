package pelbetec;

import feature.selector.Selector;

/**
 * A page element that runs a hotkey action, shown only when the feature of the action is on.
 */
public interface HotkeyItem {
    HotkeyAction getAction();

    /**
     * Decides whether the item is shown, according to the action's feature.
     */
    Selector getSelector();
}
