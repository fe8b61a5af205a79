package pelbetec;

import java.awt.Component;

import javax.swing.JSpinner;

import jclient.AppContext;
import jclient.ApplicationMode;

import norveza.ClickTraderWindow2;

/**
 * Ladder hotkey that raises the order size of the window by one step.
 */
public class IncreaseSizeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Increase_Order_Size";

    public IncreaseSizeAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Does nothing outside a ladder window.
        ClickTraderWindow2 window = (ClickTraderWindow2) findAncestor(ClickTraderWindow2.class, source);
        if (window != null) {
            // The size component must be a JSpinner for this cast to hold.
            JSpinner size = (JSpinner) window.getSizeComponent();
            Object next = size.getNextValue();
            // Null at the spinner's maximum; the size is then left as it is.
            if (next != null) {
                size.setValue(next);
            }
        }
    }
}
