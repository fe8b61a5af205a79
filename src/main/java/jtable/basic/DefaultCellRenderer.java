package jtable.basic;

import javax.swing.JLabel;

/**
 * Text cell renderer of the tables whose model fills the cells.
 */
class DefaultCellRenderer extends BasicCellRenderer {

    DefaultCellRenderer() {
        super(new JLabel());
        // JLabel is not opaque by default, and then it would paint no background.
        this.rendererComponent.setOpaque(true);
        this.rendererComponent.setBorder(PADDED_BORDER);
    }
}
