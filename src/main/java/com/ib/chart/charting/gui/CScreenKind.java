package com.ib.chart.charting.gui;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The look of the combo boxes in a customize section: flat, in the section's background colour.
 */
class CScreenKind extends BasicComboBoxUI {
    private final ChartCustomizePanel owner;

    CScreenKind(ChartCustomizePanel owner) {
        this.owner = owner;
    }

    @Override
    public void installUI(JComponent c) {
        // The defaults installed by the base UI come first; the settings below override them.
        super.installUI(c);
        // Transparent, so the section's background shows around the combo.
        c.setOpaque(false);
        c.setBackground(owner.getBackgroundColor());
        c.setFont(ChartCustomizePanel.TITLE_FONT);
    }
}
