package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A combo to pick one of a list with; each pick is reported as the "selection" property.
 */
class ComboSelectionPanel extends JPanel {
    private final JComboBox comboBox;
    private Object selection;

    ComboSelectionPanel(Object[] items) {
        super(new BorderLayout());
        comboBox = new JComboBox(items);
        // Clears the first item that JComboBox selects by default, so nothing is picked until the
        // user chooses. It runs before the listener is added, so no event fires.
        comboBox.setSelectedItem(null);
        add(comboBox, BorderLayout.CENTER);
        comboBox.addActionListener(new ComboActionListener(this));
    }

    Object getSelection() {
        return selection;
    }

    static JComboBox getComboBox(ComboSelectionPanel panel) {
        return panel.comboBox;
    }

    static void onComboSelected(ComboSelectionPanel panel) {
        Object old = panel.selection;
        panel.selection = panel.comboBox.getSelectedItem();
        // firePropertyChange stays silent when old and new are equal and non-null, so picking the
        // same item again reports nothing.
        panel.firePropertyChange("selection", old, panel.selection);
    }

    /** Same as BasePanel.hasSelection. */
    static boolean hasSelection(JComboBox combo) {
        return BasePanel.hasSelection(combo);
    }
}
