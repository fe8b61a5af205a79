package trader.option.gui;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The activity tabs were resized: the layered pane that holds them lays them out again, so the
 * check box stays above them.
 */
class ChartOrder extends ComponentAdapter {
    final OptionTraderPage page;

    ChartOrder(OptionTraderPage page) {
        this.page = page;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        Container parent = e.getComponent().getParent();
        // A component without a parent has nothing to lay out.
        if (parent != null) {
            // doLayout lays out the pane now instead of waiting for a later validation.
            parent.doLayout();
            parent.repaint();
        }
    }
}
