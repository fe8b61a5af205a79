package com.ib.chart.charting.gui;

import javax.swing.JCheckBox;

/**
 * A row of a customize section that the section's select-all box selects or deselects.
 */
interface SelectableItem {

    /** Takes the selected state of the box. */
    void updateSelection(JCheckBox box);
}
