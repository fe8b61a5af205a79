package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A single leg choice and the description of the chosen item.
 */
class SingleLegPanel extends JPanel {
    final JComboBox choiceCombo;
    final JTextField descriptionField = new JTextField(20);

    SingleLegPanel(Object[] choices) {
        super(new BorderLayout(4, 0));
        choiceCombo = new JComboBox(choices);
        // The field is read-only, so only the combo's listener fills it.
        descriptionField.setEditable(false);
        add(choiceCombo, BorderLayout.WEST);
        add(descriptionField, BorderLayout.CENTER);
        // The listener is added last, so the selection the JComboBox constructor makes never
        // reaches it. The description stays empty until the next selection.
        choiceCombo.addActionListener(new ComboBoxActionListener(this));
    }
}
