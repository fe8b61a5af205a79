package veldaren;

import javax.swing.JComponent;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkey side of a component: the hotkeys pressed in the component run in its scope on the
 * component's selection.
 */
public class HotkeyComponent {
    private final JComponent component;
    private final SelectionProvider selection;
    /**
     * The handler whose hotkeys apply while the component is used.
     */
    private final HotkeyHandler scope;

    /**
     * Holds the three values as given, with no null checks; the getters return them unchanged.
     */
    public HotkeyComponent(JComponent component, SelectionProvider selection, HotkeyHandler scope) {
        this.component = component;
        this.selection = selection;
        this.scope = scope;
    }

    public JComponent getComponent() {
        return component;
    }

    public SelectionProvider getSelection() {
        return selection;
    }

    public HotkeyHandler getScope() {
        return scope;
    }
}
