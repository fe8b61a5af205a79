/*
 * A panel whose setFont hands the font to each child component and never calls the JPanel method,
 * so the panel's own font stays unchanged.
 */
package feature.details.order.ui;

import java.awt.Font;

import javax.swing.JPanel;

class FontPropagatingPanel extends JPanel {

    final LayoutHost owner;

    FontPropagatingPanel(LayoutHost owner) {
        this.owner = owner;
    }

    @Override
    public void setFont(Font font) {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setFont(font);
            if (OrderComponent.debug) {
                break;
            }
        }
    }
}
