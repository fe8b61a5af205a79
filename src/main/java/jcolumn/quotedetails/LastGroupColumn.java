package jcolumn.quotedetails;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The look of the value labels of a group cell: plain, transparent and right-aligned, as a single
 * price cell shows its text.
 */
public class LastGroupColumn {

    /**
     * Only the static styleLabel is meant to be used; the class is never instantiated.
     */
    private LastGroupColumn() {
    }

    /** Gives the label the look of a price in a group cell. */
    public static void styleLabel(JLabel label) {
        // Transparent so the group cell's own background shows behind each value.
        label.setOpaque(false);
        label.setBorder(null);
        // Right-aligned so the digits line up the way a single price cell shows them.
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
