package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A template picked in the template section's combo: outside customize mode it is loaded; in
 * customize mode only the add button follows the choice.
 */
class ComponentOwner implements ActionListener {
    final ChartTemplateSection section;

    ComponentOwner(ChartTemplateSection section) {
        this.section = section;
    }

    public void actionPerformed(ActionEvent e) {
        if (section.isOwnerEnabled()) {
            // While customizing, a pick only updates the Add button; no template is loaded.
            section.updateAddButton(false);
            return;
        }
        Object selected = ((javax.swing.JComboBox) e.getSource()).getSelectedItem();
        // The source must be a combo box holding only template names as strings.
        ChartTemplateSection.applyTemplate(section, (String) selected);
    }
}
