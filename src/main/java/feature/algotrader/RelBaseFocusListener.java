package feature.algotrader;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JSpinner;

/**
 * Leaving the base price spinner of a relative price line computes the line's price again, when its
 * text was changed while it had focus.
 */
class RelBaseFocusListener extends FocusAdapter {
    final AlgoPricePanel panel;
    final AlgoLinesPanel form;
    /**
     * Starts empty, so a focus loss with no earlier focus gain compares against empty text.
     */
    private String lastText = "";

    RelBaseFocusListener(AlgoPricePanel panel, AlgoLinesPanel form) {
        this.panel = panel;
        this.form = form;
    }

    @Override
    public void focusGained(FocusEvent e) {
        lastText = textOf(e);
    }

    @Override
    public void focusLost(FocusEvent e) {
        // An unknown source gives null text, which never matches, so leaving it always refreshes.
        if (lastText != null && lastText.equals(textOf(e))) {
            return;
        }
        panel.refreshSubscriptions();
    }

    private static String textOf(FocusEvent e) {
        Object source = e.getSource();
        // NumberSpinner is checked first so that its own text is compared, not its value.
        if (source instanceof veldaren.spinner.NumberSpinner) {
            return ((veldaren.spinner.NumberSpinner) source).getText();
        }
        // A plain JSpinner is compared by its value as a string. Any other source gives null.
        return source instanceof JSpinner ? String.valueOf(((JSpinner) source).getValue()) : null;
    }
}
