package elrelin;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renders the choices of a leg list as their text.
 */
class LegRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    final LegListView view;

    LegRenderer(LegListView view) {
        this.view = view;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // A null choice shows as an empty cell; any other choice shows as its toString text, never
        // as an icon.
        return super.getListCellRendererComponent(list, value == null ? "" : value.toString(), index, isSelected,
                cellHasFocus);
    }
}
