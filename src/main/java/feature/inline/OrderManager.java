package feature.inline;

import feature.details.order.ui.ChildRegistry;

/**
 * The components of an inline row editor, one per order field; they take input.
 */
class OrderManager extends ChildRegistry {

    OrderManager() {
        super(true);
    }
}
