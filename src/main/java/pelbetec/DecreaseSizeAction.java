package pelbetec;

import java.awt.Component;

import javax.swing.JSpinner;

import jclient.AppContext;
import jclient.ApplicationMode;

import norveza.ClickTraderWindow2;

/**
 * Ladder hotkey that lowers the order size of the window by one step.
 */
public class DecreaseSizeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Decrease_Order_Size";

    public DecreaseSizeAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        ClickTraderWindow2 window = (ClickTraderWindow2) findAncestor(ClickTraderWindow2.class, source);
        if (window != null) {
            // The cast assumes the window's size component is a JSpinner.
            JSpinner size = (JSpinner) window.getSizeComponent();
            Object previous = size.getPreviousValue();
            // The spinner model gives null at its minimum. The size then stays as it is instead of
            // being cleared.
            if (previous != null) {
                size.setValue(previous);
            }
        }
    }
}
