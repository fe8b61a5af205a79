package jalrorio;

import javax.swing.JComboBox;

/**
 * The combo that picks a template; the pick is handed to the panel that shows templates.
 */
class TemplateSelector {
    final JComboBox selectorCombo;
    final BasePanel targetPanel;

    TemplateSelector(JComboBox selectorCombo, BasePanel targetPanel) {
        this.selectorCombo = selectorCombo;
        this.targetPanel = targetPanel;
        selectorCombo.addActionListener(new ComboSelectionListener(this));
    }
}
