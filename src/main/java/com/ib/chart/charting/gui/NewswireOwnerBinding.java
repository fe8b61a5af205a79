package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The border box of the text annotation dialog was toggled: the border settings follow it.
 */
class NewswireOwnerBinding implements ActionListener {
    final TextAnnotationDialog dialog;

    NewswireOwnerBinding(TextAnnotationDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Each toggle reapplies the enabled state of the border settings from the box.
        TextAnnotationDialog.applyEnabledState(dialog);
    }
}
