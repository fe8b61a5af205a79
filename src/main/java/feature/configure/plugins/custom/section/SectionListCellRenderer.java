/*
 * Renders each ColumnItem of a list as a check box, using one component for every cell. It shows
 * the item's label and ticked state and takes its colours from the list or from the list's
 * selection.
 */
package feature.configure.plugins.custom.section;

import feature.selector.ColumnItem;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SectionListCellRenderer extends JCheckBox implements ListCellRenderer {

    public static final SectionListCellRenderer INSTANCE = new SectionListCellRenderer();

    public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                                                  final boolean isSelected, final boolean cellHasFocus) {
        boolean ISADV = AdvisorSection.active;
		final ColumnItem item = (ColumnItem) value;

        // Without Advisor, selected rows take the selection colours and the others take the list
        // colours. With Advisor, only the background is set, so the foreground stays as the
        // previous cell left it on this shared component.
        if (!ISADV) {
            if (isSelected) {
                setForeground(list.getSelectionForeground());
                setBackground(list.getSelectionBackground());

                if (ISADV) {
                    setForeground(list.getForeground());
                    setBackground(list.getBackground());
                }
            } else {
                setForeground(list.getForeground());
                setBackground(list.getBackground());
            }
        } else {
            setBackground(list.getBackground());
        }

        {
            // Without Advisor, the box is enabled exactly when the item is not disabled; with
            // Advisor, the item's disabled flag is passed through unchanged.
            boolean enabled = item.isDisabled();
            if (!ISADV) {
                enabled = !enabled;
            }
            setEnabled(enabled);
        }

        setText(item.getLabel());
        setSelected(item.isSelected());

        return this;
    }
}
