package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

import jutils.Util;

/**
 * The summary of a trailing order: the trailing (stop) amount, the limit price, then the start time when set.
 */
class TimeFieldRenderer extends BaseFieldRenderer {

   TimeFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      // The stop price field holds the trailing amount, written before the limit price.
      this.appendPriceValue(sb, order, OrderField.STOP_PRICE.getLabel());
      this.appendLimitValue(sb, order, OrderField.PRICE.getLabel());
      // Start time only when set, as in StartFieldRenderer.
      if (Util.hasValue(order.getStartTime())) {
         this.appendFormatted(sb, order, "start", order.getStartTime(), false);
      }
   }
}
