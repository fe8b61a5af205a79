package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

/**
 * The summary of a quantity-based order: the quantity alone.
 */
class QuantityFieldRenderer extends BaseFieldRenderer {

   /**
    * Only the quantity is written; nothing follows it in the summary.
    */
   QuantityFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      this.appendPair(sb, order, OrderField.QUANTITY.getLabel());
   }
}
