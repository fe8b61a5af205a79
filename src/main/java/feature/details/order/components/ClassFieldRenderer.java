package feature.details.order.components;

import jclient.Order;

/**
 * The summary of an order priced at the close: the price under the CLS label.
 */
class ClassFieldRenderer extends BaseFieldRenderer {

   ClassFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      // Uses the fixed label CLS, not an order type's display name.
      this.appendValue(sb, order, "CLS");
   }
}
