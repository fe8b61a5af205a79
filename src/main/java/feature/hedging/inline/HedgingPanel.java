package feature.hedging.inline;

import feature.details.order.ui.OrderComponent;
import feature.inline.InlineListPanel;

/**
 * The row the inline hedge editor's fields are laid out in.
 */
class HedgingPanel extends InlineListPanel {

    @Override
    public void install() {
        setupLayout(false);
    }

    /** A field placed in the row is added at its end. */
    public void attach(OrderComponent component) {
        // Revalidates so the new field is laid out at once.
        add(component);
        revalidate();
    }
}
