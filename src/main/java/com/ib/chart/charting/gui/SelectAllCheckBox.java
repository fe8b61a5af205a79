package com.ib.chart.charting.gui;

import javax.swing.JCheckBox;

/**
 * The box that selects or deselects every row of a customize section.
 */
class SelectAllCheckBox extends JCheckBox {

    SelectAllCheckBox() {
        // Transparent and unfocusable, with the label font of the customize panel rows.
        setOpaque(false);
        setFocusable(false);
        setFont(ChartCustomizePanel.LABEL_FONT);
    }
}
