package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

/**
 * The summary of a price-based order: the price alone.
 */
class PriceFieldRenderer extends BaseFieldRenderer {

   PriceFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      // Only the price is written, with no order type name, unlike OrderFieldRenderer.
      this.appendValue(sb, order, OrderField.PRICE.getLabel());
   }
}
