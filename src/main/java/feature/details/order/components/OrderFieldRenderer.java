package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

/**
 * The summary of an order-based type: the type name, then the price.
 */
class OrderFieldRenderer extends BaseFieldRenderer {

   OrderFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      // A missing order type shows as n/a, so the summary keeps its form: "n/a " then the price.
      sb.append(order.getOrderType() == null ? "n/a" : order.getOrderType().getDisplayName());
      sb.append(" ");
      this.appendValue(sb, order, OrderField.PRICE.getLabel());
   }
}
