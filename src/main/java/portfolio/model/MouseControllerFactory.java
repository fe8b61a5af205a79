package portfolio.model;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jfa.groups.Group;

/**
 * Renders the entries of the wizard's lists: a group by its name, anything else by its text.
 */
class MouseControllerFactory extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // A group shows its name. Any other value goes to the default rendering unchanged.
        Object shown = value instanceof Group ? ((Group) value).getName() : value;
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
