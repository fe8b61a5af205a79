package feature.details.order.components;

import jclient.Order;

import syvivio.OrderField;

/**
 * The summary of a stock-referenced order: the price, then the reference stock price.
 */
class StockFieldRenderer extends BaseFieldRenderer {

   StockFieldRenderer() {
      super(null);
   }

   @Override
   public void appendValue(StringBuffer sb, Order order) {
      this.appendValue(sb, order, OrderField.PRICE.getLabel());
      // Written unconditionally, unlike the start time of the relative and trailing summaries.
      this.appendFormatted(sb, order, "stock", order.getDetails().getStockPrice(), false);
   }
}
