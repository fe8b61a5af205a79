/*
 * Renders combo-box list cells whose items may be JCheckBox instances, for a PortfolioKind combo.
 * While the popup is closed, or for a null value, both rendering paths return the component made
 * by ActionTags.OV instead of the item. While the popup is open, check boxes are coloured and
 * returned as their own cell component, and any other value falls back to the base renderer.
 */
package feature.integratedticket.orderentry;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxUI;

import veldaren.BaseListCellRenderer;

public class ComboItemRenderer extends BaseListCellRenderer{
    /**
     * Must be a PortfolioKind: the constructor casts the JComboBox it gets, so any other combo
     * fails there with a ClassCastException, and the subclass type gives access to isCheckable.
     */
    private PortfolioKind combo;

    public ComboItemRenderer(JComboBox combo) {
        this.combo = (PortfolioKind) combo;
    }

    @Override
    protected Component createCellComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The popup state is read through BasicComboBoxUI, so the combo's UI must extend it.
        BasicComboBoxUI ui = (BasicComboBoxUI) combo.getUI();
        if (value != null) {
            if (!ui.isPopupVisible(combo)) return trader.common.tag.ActionTags.OV.createComponent();
            if (!(value instanceof JCheckBox)) return super.createCellComponent(list, value, index, isSelected, cellHasFocus);

            JCheckBox checkBox = (JCheckBox) value;
            // Colours here follow the box's own checked state, not the list's isSelected flag, so
            // a checked item keeps the selection colours while the mouse is elsewhere.
            boolean selected = checkBox.isSelected();
            checkBox.setFont(combo.getFont());

            if (selected) {
                checkBox.setBackground(list.getSelectionBackground());
                checkBox.setForeground(list.getSelectionForeground());
            } else {
                checkBox.setBackground(list.getBackground());
                checkBox.setForeground(list.getForeground());
            }

            // The check box itself is the rendered component, so the colour and font set above
            // stay on the item when it is painted.
            return (Component) value;
        } else {
            return trader.common.tag.ActionTags.OV.createComponent();
        }
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean hasFocus) {
        Component rendererComponent = null;
        BasicComboBoxUI ui = (BasicComboBoxUI) combo.getUI();
        if (value != null) {
            if (!ui.isPopupVisible(combo)) {
                rendererComponent = trader.common.tag.ActionTags.OV.createComponent();
            } else {
                // Plain values get the combo's font and return at once, skipping the shared font
                // step at the end.
                if (!(value instanceof JCheckBox)) {
                    rendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
                    rendererComponent.setFont(combo.getFont());
                    return rendererComponent;
                }

                JCheckBox checkBox = (JCheckBox) value;
                // Check boxes that the combo does not accept as checkable are drawn as plain text
                // through the base renderer.
                if (combo.isCheckable(checkBox)) {
                    if (isSelected) {
                        checkBox.setBackground(list.getSelectionBackground());
                        checkBox.setForeground(list.getSelectionForeground());
                    } else {
                        checkBox.setBackground(list.getBackground());
                        checkBox.setForeground(list.getForeground());
                    }
                    // A disabled box gets a white background, overriding the selection colour set
                    // just above.
                    if (!checkBox.isEnabled()) {
                        checkBox.setBackground(Color.WHITE);
                    }
                    rendererComponent = checkBox;
                } else {
                    rendererComponent = super.getListCellRendererComponent(list, checkBox.getText(), index, isSelected, hasFocus);
                }
            }
        } else {
            rendererComponent = trader.common.tag.ActionTags.OV.createComponent();
        }
        // Every path that reaches here uses the combo's font, so popup rows and the closed display
        // match.
        rendererComponent.setFont(combo.getFont());
        return rendererComponent;
    }
}
