package jclient.page;

import pelbetec.HotkeyAction;

/**
 * Carries out a hotkey action for the component it came from.
 */
public interface ActionProcessor {
    /**
     * The source is the component the hotkey came from, typed as Object.
     */
    void process(HotkeyAction action, Object source);
}
