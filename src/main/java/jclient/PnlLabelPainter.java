package jclient;

import javax.swing.JLabel;

import feature.activitymonitor.ui.PnlCalculator;

import jutils.Colors;

/**
 * Colours a label that shows a P&L by its sign: a gain in the positive colour, a loss in the
 * negative one.
 */
public class PnlLabelPainter {

    /**
     * Colours the label for the result; with background set the label is filled in the colour and
     * its text turns white, else the text takes the colour. A zero P&L keeps the label's colours.
     */
    public static void apply(JLabel label, PnlCalculator.Result result, boolean background) {
        // Colours are never reset here. A label that showed a loss keeps the loss colour when the
        // P&L falls to zero or the result is null.
        if (result == null || result.getValue() == 0) {
            return;
        }
        boolean gain = result.getValue() > 0;
        if (background) {
            if (gain) {
                Colors.setCreditColors(label);
            } else {
                Colors.setDebitColors(label);
            }
        } else if (gain) {
            Colors.setPositive(label);
        } else {
            Colors.setNegative(label);
        }
    }
}
