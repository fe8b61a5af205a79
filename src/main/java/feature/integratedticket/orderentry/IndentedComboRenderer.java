/*
 * Combo cell renderer that indents certain order types by 10 pixels inside the open popup. Only
 * JLabel cells whose value is in OrderTypeUtil.getIndentedTypes() change; the closed display and
 * all other cells keep the base look.
 */
package feature.integratedticket.orderentry;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;

import veldaren.ComboCellRenderer;

class IndentedComboRenderer extends ComboCellRenderer {

    public IndentedComboRenderer(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    protected Component createCellComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component baseCellRenderer = super.createCellComponent(list, value, index, isSelected, cellHasFocus);

        if (baseCellRenderer instanceof JLabel && getComboBox().getUI().isPopupVisible(getComboBox())) {
            if (OrderTypeUtil.getIndentedTypes().contains(value)) {
                JLabel baseLabel = (JLabel) baseCellRenderer;
                Insets oldMargin = baseLabel.getInsets();

                // The new EmptyBorder copies the label's current insets and adds 10 on the left,
                // so a left inset of 2 becomes 12; it replaces whatever border the label had.
                baseLabel.setBorder(new EmptyBorder(new Insets(oldMargin.top, oldMargin.left + 10, oldMargin.bottom, oldMargin.right)));
            }
        }

        return baseCellRenderer;
    }
}
