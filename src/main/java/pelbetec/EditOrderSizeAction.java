package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import norveza.ClickTraderWindow2;

/**
 * Ladder hotkey that moves the focus to the order size field of the window.
 */
public class EditOrderSizeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Edit_Order_Size";

    public EditOrderSizeAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        ClickTraderWindow2 window = (ClickTraderWindow2) findAncestor(ClickTraderWindow2.class, source);
        if (window != null) {
            // requestFocusInWindow moves the focus only within the window. An inactive window gets
            // it once activated.
            window.getSizeComponent().requestFocusInWindow();
        }
    }
}
