/*
 * Draws each row of the section table. Group headings appear as labels in the 3D text look with
 * header colours. Sections appear as a fresh check box per call, wrapped in a shared padded panel
 * and greyed when the section's data status is disabled.
 */
package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.SelectionAware;
import jtable.basic.TextRenderer3D;

import veldaren.plaf.DefaultColorsFactory;

class SectionRenderer extends DefaultTableCellRenderer implements SelectionAware {
    private final FundamentalsSectionDialog$SectionRenderer$PaddedPanel paddedPanel = new FundamentalsSectionDialog$SectionRenderer$PaddedPanel(this);
    /**
     * Holds the label UI in use before the first heading row switched to the 3D look; because one
     * renderer draws all rows, later section rows put it back.
     */
    private LabelUI defaultUi = null;
    final FundamentalsSectionDialog dialog;

    SectionRenderer(FundamentalsSectionDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public boolean selected() {
        return true;
    }

    protected Object convertValue(Object value, int row, int column) {
        return value;
    }

    protected boolean usePaddedPanel() {
        return true;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        SectionEntry entry = (SectionEntry) value;
        boolean group = FundamentalsSectionDialog.isGroup(entry.getSection());
        // Group headings use the 3D text look; the default look is kept to restore it for other rows
        if (group) {
            if (defaultUi == null) {
                defaultUi = getUI();
            }
            setUI(TextRenderer3D.INSTANCE);
        } else if (defaultUi != null) {
            setUI(defaultUi);
        }
        // Only heading rows use the label from the base renderer; section rows get a new check box
        // with the section name and checked state each time.
        JComponent component = group ? (JLabel) super
                .getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, column)
                : new JCheckBox(entry.getSection().getName(), entry.isChecked());
        if (group) {
            setBackground(UIManager.getColor("ListItemHeader.background"));
            setForeground(UIManager.getColor("ListItemHeader.foreground"));
            ((JLabel) component).setText(entry.getSection().getName());

            return component;
        }
        // Unselected rows use the default foreground and the hot key renderer background, and
        // selected rows take the table's selection colours; these colours are set on the renderer
        // itself, not on the check box.
        boolean disabled = !entry.getSection().getDataStatus().isEnabled();
        if (!isSelected) {
            setForeground(DefaultColorsFactory.getInstance().getForeground());

            setBackground(UIManager.getColor("HotKeyRenderer.background"));
        } else {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        }
        if (usePaddedPanel()) {
            // A disabled section's check box copies the padded panel's disabled foreground and its
            // background.
            if (disabled) {
                this.paddedPanel.setForeground(DefaultColorsFactory
                        .getInstance().getDisabledForeground());
                component.setForeground(this.paddedPanel
                        .getForeground());
                component.setBackground(this.paddedPanel
                        .getBackground());
            }
            this.paddedPanel.addComponent(component);
            return this.paddedPanel;
        }
        // usePaddedPanel returns true here, so this return is reached only when a subclass
        // overrides it to return false.
        return this;
    }
}
