package feature.details.order.ui;

import feature.details.common.DataModel;
import feature.details.order.OrderField;

/**
 * The empty order component: bound to no field, shows nothing and accepts any input.
 */
class ClickTraderPanel extends OrderComponent {

    public void bindOrder(DataModel model, OrderField order, AttributeValue v) {
    }

    public void applyStyle(AttributeValue value) {
    }

    /**
     * Null rather than a field, so callers must expect no order from this component.
     */
    public OrderField getOrder() {
        return null;
    }

    public void checkInput() {
    }

    public void reset() {
    }
}
