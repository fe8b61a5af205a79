package com.ib.chart.finsum;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.ActionTag;

/**
 * One row of the financial summary tooltip: the name of the value on the left and the value on
 * the right, in the tooltip's colours.
 */
class FinsumRow extends JPanel {

    private final JLabel nameLabel;
    private final JLabel valueLabel;

    FinsumRow(ActionTag tag, JLabel valueLabel, Icon icon) {
        // A 6-pixel gap between the name and the value.
        super(new BorderLayout(6, 0));
        setOpaque(false);
        // A null tag gives an empty name; otherwise the tag's text with a colon.
        this.nameLabel = new JLabel(tag == null ? "" : tag.text() + ":", icon, JLabel.LEADING);
        this.nameLabel.setForeground(Color.WHITE);
        this.valueLabel = valueLabel;
        // The value label passed in is changed in place: white, right-aligned.
        this.valueLabel.setForeground(Color.WHITE);
        this.valueLabel.setHorizontalAlignment(JLabel.TRAILING);
        add(nameLabel, BorderLayout.WEST);
        add(valueLabel, BorderLayout.EAST);
    }

    /** Blanks the value; the name stays. */
    void clearText() {
        valueLabel.setText(null);
    }
}
