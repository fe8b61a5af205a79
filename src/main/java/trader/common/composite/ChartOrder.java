package trader.common.composite;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.IContentProvider;

/** The plain builder: lays the components out in a row. */
class ChartOrder extends JPanel implements OrderManager {
    ChartOrder() {
        // Left-aligned flow, so components sit in one row in the order added.
        super(new FlowLayout(FlowLayout.LEFT));
    }

    @Override
    public void addComponent(JComponent component, String borderText, String componentName) {
        // The border text and component name are ignored; this builder adds no border.
        add(component);
    }

    @Override
    public void refresh() {
        // Lays the row out again once components were added.
        revalidate();
    }

    @Override
    public void attachProvider(IContentProvider provider) {
        ContainerElement.attachAll(this, provider);
    }

    @Override
    public void detachProvider(IContentProvider provider) {
        ContainerElement.detachAll(this, provider);
    }
}
