package feature.details.order.components;

import jclient.Order;

import syvivio.OrderType;

/**
 * The summary of most order types: the limit price, then the stop (aux) price when set.
 */
class DefaultFieldRenderer extends BaseFieldRenderer {

   DefaultFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      this.appendValue(sb, order, OrderType.DEFAULT_TYPE.getDisplayName());
      // A null order type shows the limit price only; the aux price is added just for stop types.
      if (order.getOrderType() != null && order.getOrderType().isStop()) {
         this.appendPriceValue(sb, order, OrderType.STOP_LIMIT.getDisplayName());
      }
   }
}
