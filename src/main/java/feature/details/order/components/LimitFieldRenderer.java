package feature.details.order.components;

import jclient.Order;

import syvivio.OrderType;

/**
 * The summary of a limit-based order: the limit (secondary) price, in percent when the order is set so.
 */
class LimitFieldRenderer extends BaseFieldRenderer {

   LimitFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      // Uses appendLimitValue, not appendValue, so the secondary price shows under the limit-based
      // label.
      this.appendLimitValue(sb, order, OrderType.LIMIT_BASED.getDisplayName());
   }
}
