/*
 * Selects the value of the first entry in the owner's current selection on the model's target,
 * reaching the model through the popup panel's owner; a null or empty selection does nothing.
 */
package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.selection.SelectionEntry;

class SelectFirstAction implements ActionListener {
    final SimilarProductsPanel helper;
    final CustomTablePopup   panel;

    SelectFirstAction(CustomTablePopup panel, SimilarProductsPanel helper) {
        this.panel = panel;
        this.helper = helper;
    }

    public void actionPerformed(ActionEvent event) {
        SelectionEntry[] entries = SimilarProductsPanel.modelOf(this.panel.owner).getSelectionModel().getSelection();
        if (entries != null && entries.length > 0)
            SimilarProductsPanel.modelOf(this.panel.owner).getTarget().select(entries[0].getValue());
    }
}
