package veldaren.overlay;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import ji18n.Language;

import trader.common.ImageCatalog;

/**
 * Renders a combo box item for a Connection instance. If the Connection
 * is protected, the default label is shown in a panel together with
 * the protected icon.
 */

final class ProtectedCellRenderer extends BasicComboBoxRenderer {

    /**
     * Creates the renderer for a combo box of Connection items.
     */
    ProtectedCellRenderer() {
    }

    /**
     * Renders the given value; Connection values get the protected icon
     * when they are protected.
     */
    @Override
    public Component getListCellRendererComponent(
        JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus) {
        // Initial work is done for us by the super class.
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof Connection) {
            Connection conn = (Connection) value;

            // use a box layout along the line axis and add the
            // default label and, if needed, a label for the protected icon.
            if (component instanceof JLabel) {

                // The label returned by the super class is the one reused for every cell, so it is
                // moved into a fresh panel on each call.
                JLabel defaultJLabel = (JLabel) component;

                OrderListener orderPanel = new OrderListener();
                // The panel takes the label's background so that selected and unselected rows keep
                // their colors.
                orderPanel.setBackground(defaultJLabel.getBackground());
                orderPanel.setLayout(new BoxLayout(orderPanel, BoxLayout.LINE_AXIS));

                // destination
                orderPanel.add(defaultJLabel);

                // protected icon
                if (conn.isProtected()) {
                    JLabel iconLabel = new JLabel();
                    iconLabel.setIcon(ImageCatalog.PROTECTED.getIcon());
                    iconLabel.setToolTipText(Language.get("Div_Protected_Tip"));
                    orderPanel.setIconLabel(iconLabel);
                    // A 5 pixel strut keeps the icon from touching the end of the label text.
                    orderPanel.add(Box.createHorizontalStrut(5));
                    orderPanel.add(iconLabel);
                }

                // Values that are not Connection instances, or renderers that do not return a
                // JLabel, get the super class component unchanged.
                component = orderPanel;
            }
        }

        return component;
    }
}
