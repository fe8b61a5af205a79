package norveza;

import javax.swing.JToolBar;

import trader.common.tag.ActionTag;

/**
 * The toolbar of a click trader window: Cancel All, Clear Log, Recenter, Configure and Hotkey
 * Details.
 */
class BaseInputPanel extends JToolBar {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;
    final ActionTag tag;

    BaseInputPanel(ClickTraderWindow2 window, ActionTag tag) {
        this.window = window;
        this.tag = tag;
        // Fixed in the window, so the buttons cannot be dragged out into a floating bar.
        setFloatable(false);
        add(ClickTraderWindow2.cancelAllButtonOf(window));
        add(ClickTraderWindow2.clearLogButtonOf(window));
        add(ClickTraderWindow2.recenterButtonOf(window));
        // Splits the ladder actions from the configuration buttons.
        addSeparator();
        add(ClickTraderWindow2.configureButtonOf(window));
        add(ClickTraderWindow2.hotkeyDetailsButtonOf(window));
    }
}
