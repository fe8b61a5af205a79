package jclient;

import javax.swing.JComponent;

/**
 * Shows an order's hint on a component that computes its icon and tooltip from the order itself:
 * the component is laid out and drawn again, in the selection colours when selected.
 */
public class HintRenderer {

    public static final HintRenderer DEFAULT = new HintRenderer();

    public void render(JComponent component, Order order, boolean selected) {
        // Only a selected row sets the background; otherwise the component keeps whatever
        // background it last had.
        if (selected) {
            component.setBackground(javax.swing.UIManager.getColor("Table.selectionBackground"));
        }
        // The layout is marked invalid before the repaint.
        component.revalidate();
        component.repaint();
    }
}
