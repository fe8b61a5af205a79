package jalrorio;

import javax.swing.JComboBox;

/**
 * The combo that picks a template; the pick is handed to the panel that shows templates.
 */
class TemplateSelector {
    final JComboBox selectorCombo;
    final BasePanel targetPanel;

    TemplateSelector(JComboBox selectorCombo, BasePanel targetPanel) {
        // The one-argument form always attaches its own listener.
        this(selectorCombo, targetPanel, true);
    }

    /** With listen false the caller puts the listener on the combo itself. */
    TemplateSelector(JComboBox selectorCombo, BasePanel targetPanel, boolean listen) {
        this.selectorCombo = selectorCombo;
        this.targetPanel = targetPanel;
        // Pass false when the caller attaches its own listener. Otherwise each pick would reach a
        // second ComboSelectionListener as well.
        if (listen) {
            selectorCombo.addActionListener(new ComboSelectionListener(this));
        }
    }
}
