package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

import jutils.Util;

/**
 * The summary of a relative order: its price, then the start time when it has one.
 */
class StartFieldRenderer extends BaseFieldRenderer {

   StartFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      this.appendValue(sb, order, OrderField.PRICE.getLabel());
      // An order without a start time shows only its price, with no empty start entry.
      if (Util.hasValue(order.getStartTime())) {
         this.appendFormatted(sb, order, "start", order.getStartTime(), false);
      }
   }
}
