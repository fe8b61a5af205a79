/*
 * When the check box gains focus, applies its selection to the time selector's chooser panel;
 * under fallbackMode 0 this happens only while the panel's owner is not active.
 */
package com.ib.chart.charting.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

class CheckBoxFocusAdapter extends FocusAdapter {
    final JCheckBox checkBox;
    final ChartTimeSelector owner;

    CheckBoxFocusAdapter(ChartTimeSelector owner, JCheckBox checkBox) {
        super();
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void focusGained(FocusEvent e) {
        TimePeriodChooserPanel panel = owner.chooserPanel;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (panel.isOwnerEnabled()) {
                return;
            }
            else {
                panel = owner.chooserPanel;
            }
        }
        panel.applySelection(checkBox);
    }
}
