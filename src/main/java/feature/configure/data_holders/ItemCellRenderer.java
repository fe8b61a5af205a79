/*
 * Renders each list entry as one row holding a check box and an icon-bearing label, and recolours
 * the label, the check box and the panel together so the selection colours cover the whole row.
 * The check state, text and icon come from the entry. A shared source supplies the current item,
 * and entries incompatible with it are drawn with a brighter foreground and a darker background.
 * One instance is reused for every cell, so each call resets the colours, icon, text and check
 * state.
 */
package feature.configure.data_holders;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ItemCellRenderer extends JPanel implements ListCellRenderer {
    private final JLabel textLabel = new JLabel();
    private final JCheckBox checkBox = new JCheckBox();

    private final ItemSource source;

    public ItemCellRenderer(ItemSource source) {
        super(
                new FlowLayout(FlowLayout.LEFT));
        this.source = source;
        add(this.checkBox);
        add(this.textLabel);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (isSelected) {
            applyForeground(list.getSelectionForeground());
            applyBackground(list.getSelectionBackground());
        } else {
            applyForeground(list.getForeground());
            applyBackground(list.getBackground());
        }

        // Every list value must be a ContractSelectionCallback, or this cast throws
        // ClassCastException.
        ContractSelectionCallback action = (ContractSelectionCallback) value;

        // A custom icon takes precedence over the default one, and missing icons clear the label's
        // icon so the previous cell's icon isn't left behind.
        if (action.getIcons() == null) {
            this.textLabel.setIcon(null);
        } else if (action.getIcons().getCustomIcon() != null) {
            this.textLabel.setIcon(action.getIcons().getCustomIcon());
        } else {
            this.textLabel.setIcon(action.getIcons().getDefaultIcon());
        }

        this.textLabel.setText(action.toString());
        this.checkBox.setSelected(action.isChecked());

        if (this.source.getCurrent() != null) {
            if (!action.isCompatible(this.source.getCurrent())) {
                // The shift starts from the colours just applied, so an incompatible selected row
                // still looks different from an incompatible unselected one.
                applyForeground(getForeground().brighter());
                applyBackground(getBackground().darker());
            }
        }

        setOpaque(true);
        return this;
    }

    private void applyForeground(Color c) {
        this.textLabel.setForeground(c);
        this.checkBox.setForeground(c);
        setForeground(c);
    }

    private void applyBackground(Color c) {
        this.textLabel.setBackground(c);
        this.checkBox.setBackground(c);
        setBackground(c);
    }
}
