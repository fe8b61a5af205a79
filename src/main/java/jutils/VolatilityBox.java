package jutils;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * The check box of an option page's toolbar that shows or hides the volatility; the action it is
 * made from runs when it is toggled.
 */
public class VolatilityBox extends JCheckBox {

    public VolatilityBox(Action action) {
        // Text, tooltip and enabled state come from the action and follow it.
        super(action);
    }
}
