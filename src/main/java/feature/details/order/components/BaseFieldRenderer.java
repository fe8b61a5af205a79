/*
 * Writes label and value pairs for an order into a StringBuffer, as the shared base of the field
 * renderers. The append helpers pick the primary, secondary or aux price or the quantity from the
 * order. Prices go through formatValue, and every path ends in appendPair, which writes the label,
 * a space, the value and another space. formatValue shows Double.MAX_VALUE as "n/a" and formats
 * other prices with the order's market rule when there is one. On request it adds a percent sign
 * when the order type supports percent units.
 */
package feature.details.order.components;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import trader.order.Unit;

abstract class BaseFieldRenderer implements FieldRenderer {
   private BaseFieldRenderer() {
   }

   protected void appendValue(StringBuffer sb, Order order, String label) {
      // Primary price, formatted without the percent check; appendLimitValue differs only in using
      // the secondary price with the percent check enabled.
      this.appendFormatted(sb, order, label, order.getPrimaryPrice(), false);
   }

   protected void appendLimitValue(StringBuffer sb, Order order, String label) {
      this.appendFormatted(sb, order, label, order.getSecondaryPrice(), true);
   }

   protected void appendFormatted(StringBuffer sb, Order order, String label, double value, boolean useMarketRuleUnit) {
      this.appendPair(sb, label, this.formatValue(order, value, useMarketRuleUnit));
   }

   /**
    * Each pair ends with a space, so consecutive pairs run together, e.g. "Qty 100 Lmt 1.25 ",
    * leaving one trailing space at the end.
    */
   protected void appendPair(StringBuffer sb, String label, String value) {
      sb.append(label);
      sb.append(" ");
      sb.append(value);
      sb.append(" ");
   }

   /** Appends the label and the order's quantity. */
   protected void appendPair(StringBuffer sb, Order order, String label) {
      this.appendPair(sb, label, String.valueOf(order.getQuantity()));
   }

   /** Appends the label and the order's aux (stop) price. */
   protected void appendPriceValue(StringBuffer sb, Order order, String label) {
      this.appendFormatted(sb, order, label, order.getAuxPrice(), false);
   }

   protected String formatValue(Order order, double value, boolean useMarketRuleUnit) {
      int flag = BaseOrderPanel.constructionCount;
      // Double.MAX_VALUE is returned as "n/a" before any market rule is looked at.
      if (value == Double.MAX_VALUE) {
         return "n/a";
      }

      MarketRuleContext rule = order.getMarketRule();
      String formatted;
      if (flag == 0) {
         // Without a market rule the raw double is printed, so 1.25 becomes "1.25"; with one, the
         // rule formats it using the order's format context.
         if (rule == null) {
            formatted = String.valueOf(value);
         } else {
            rule = order.getMarketRule();
            formatted = rule.formatPrice(value, order.getFormatContext());
         }
      } else {
         formatted = rule.formatPrice(value, order.getFormatContext());
      }

      String result = formatted;
      boolean percent = useMarketRuleUnit;
      Order source;
      checked: {
         if (flag == 0) {
            // The percent sign needs the caller's request, an order type whose supportsPercentUnit
            // is true and a PERCENT unit in the order's settings; then "1.5" becomes "1.5%".
            if (!percent) {
               return result;
            }

            source = order;
            if (flag != 0) {
               break checked;
            }

            percent = source.getOrderType().supportsPercentUnit();
         }

         if (!percent) {
            return result;
         }

         source = order;
      }

      if (source.getSettings().getUnit() == Unit.PERCENT) {
         result = result + "%";
      }

      return result;
   }

   // Lets subclasses reach the private constructor.
   BaseFieldRenderer(DefaultFieldRenderer unused) {
      this();
   }
}
