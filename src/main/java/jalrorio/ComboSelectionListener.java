/*
 * Applies the item chosen in a TemplateSelector's combo to the selector's target panel through
 * BasePanel.applySelection.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {

        Object selectedItem = owner.selectorCombo.getSelectedItem
                ();
        boolean step = AppState.mode != 0;
        // With AppState.mode zero, an event with no selected item, such as after the combo is
        // emptied, is ignored.
        if (!step && (selectedItem == null)) return;
        String content =
                owner.selectorCombo.getSelectedItem().toString();
        BasePanel.applySelection(owner.targetPanel, content);
    }

    ComboSelectionListener(TemplateSelector owner1) {
        owner = owner1;
    }

    /** Hands the month chosen on a spread panel's buy row to the panel. */
    ComboSelectionListener(BasePanel panel) {
        // The selector is built around panel.buyMonthBox, with the panel as its target and the
        // flag false.
        this(new TemplateSelector(panel.buyMonthBox, panel, false));
    }

    final TemplateSelector owner;
}
