package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

/**
 * The summary of a size-based order: the quantity, then the price.
 */
class SizeFieldRenderer extends BaseFieldRenderer {

   SizeFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      this.appendPair(sb, order, OrderField.QUANTITY.getLabel());
      // The price follows the quantity; swapping the calls swaps their order in the summary.
      this.appendValue(sb, order, OrderField.PRICE.getLabel());
   }
}
