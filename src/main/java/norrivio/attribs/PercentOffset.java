/*
 * Holds a percent offset as a fraction, 0.05 for 5%, with Double.MAX_VALUE meaning no value;
 * parsing, formatting and the converters scale by 100 and keep that marker unchanged.
 * Applicability needs a permissive context, or one supporting percent offsets together with
 * MARKET_IF_TOUCHED. Validation bounds the fraction, and the field is written only for that type
 * unless the context covers any type.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import norrivio.attribs.holder.AttributeHolder;

import java.text.NumberFormat;

import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

import jclient.Order;

import jfix.FixOrderState;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;
import jutils.TagValue;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class PercentOffset extends DoubleAttribute {
   private static final NumberFormat percentFormat = NumberFormat.getNumberInstance();
   public static final PercentOffset INSTANCE;

   static {
      // Formatting keeps at most three integer and two fraction digits; INSTANCE is built only
      // after this set-up.
      percentFormat.setMaximumIntegerDigits(3);
      percentFormat.setMaximumFractionDigits(2);
      INSTANCE = new PercentOffset();
   }

   /**
    * Values above 100 or below 0 become -1, and anything in [0, 100] passes through. Example: 150
    * gives -1, 42.5 gives 42.5.
    */
   public static double clampPercent(double value) {
      int flow = PriceAttribute.flowState;
      double result = value;
      if (flow == 0) {
         if (!(result > 100.0D)) {
            result = value;
            if (flow != 0) {
               return result;
            }
            if (!(result < 0.0D)) {
               return value;
            }
         }
         result = -1.0D;
      }
      return result;
   }

   @Override
   public boolean isPercentage() {
      return true;
   }

   public PercentOffset() {
      super(9822, "REL", TradingFeatures.relativePeg, 3260, "usersguidebook_configuretws_configure_tws_htm", ActionTags.PERCENT_OFFSET);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
      int flow = PriceAttribute.flowState;
      ExecutionContext current = context;
      if (flow == 0) {
         if (current == null) {
            StringUtils.log("Warning: no ibtype for order " + order);
         }
         current = context;
      }
      // A permissive context makes the offset applicable at once; the remaining checks run only
      // otherwise.
      int result = ExecutionContext.isPermissive(current) ? 1 : 0;
      if (flow == 0) {
         check: {
            if (result == 0) {
               if (!context.supportsPercentOffset()) {
                  return false;
               }
               Order currentOrder = order;
               if (flow == 0) {
                  // Outside a permissive context only MARKET_IF_TOUCHED orders take the offset.
                  if (AttributeHolder.getOrderType(currentOrder, attributes) != OrderType.MARKET_IF_TOUCHED) {
                     return false;
                  }
                  currentOrder = order;
               }
               if (flow == 0) {
                  // NEW orders pass here; other orders must be editable and already hold an offset
                  // other than Double.MAX_VALUE.
                  if (currentOrder.getState() == FixOrderState.NEW) {
                     break check;
                  }
                  currentOrder = order;
               }
               result = currentOrder.isEditable() ? 1 : 0;
               if (flow == 0) {
                  if (result == 0) {
                     return false;
                  }
                  double offset = attributes.getPercentOffset();
                  result = offset > Double.MAX_VALUE ? 1 : offset == Double.MAX_VALUE ? 0 : -1;
               }
               if (flow != 0) {
                  return result != 0;
               }
               if (result == 0) {
                  return false;
               }
            }
         }
         result = 1;
      }
      return result != 0;
   }

   @Override
   public String formatValue(MarketRuleContext ruleContext, Order order) {
      // Double.MAX_VALUE is the unset marker and formats as null; otherwise the fraction is shown
      // as a percent, e.g. 0.0125 becomes 1.25 with the default locale's separator.
      if (this.getDouble() == Double.MAX_VALUE) {
         return null;
      }
      Double percent = new Double(this.getValue() * 100.0D);
      return percentFormat.format(percent);
   }

   @Override
   protected double parsePercent(String text, Order order) throws TraderException {
      // Text is read as a percent and stored as a fraction, so 2.5 becomes 0.025; the unset marker
      // comes back unchanged.
      double value = super.parsePercent(text, order);
      double current = value;
      double divisor = Double.MAX_VALUE;
      if (PriceAttribute.flowState == 0) {
         if (current == divisor) {
            return value;
         }
         current = value;
         divisor = 100.0D;
      }
      return current / divisor;
   }

   @Override
   public void validatePercent(double value, Order order, OrderType orderType) throws TraderException {
      int flow = PriceAttribute.flowState;
      int comparison = value < 0.0D ? -1 : value == 0.0D ? 0 : 1;
      check: {
         if (flow == 0) {
            if (comparison >= 0) {
               comparison = value > 1.0D ? 1 : value == 1.0D ? 0 : -1;
               if (flow != 0) {
                  break check;
               }
               if (comparison <= 0) {
                  comparison = value > 0.0D ? 1 : value == 0.0D ? 0 : -1;
                  break check;
               }
            }
            comparison = value > Double.MAX_VALUE ? 1 : value == Double.MAX_VALUE ? 0 : -1;
         }
         if (flow == 0) {
            if (comparison != 0) {
               throw TraderException.create("Invalid_Percent_Offset");
            }
            comparison = value > 0.0D ? 1 : value == 0.0D ? 0 : -1;
         }
      }
      if (flow == 0) {
         if (comparison != 0) {
            return;
         }
         comparison = orderType.allowsZeroOffset() ? 1 : 0;
      }
      if (comparison == 0) {
         throw TraderException.create("Invalid_Percent_Offset");
      }
   }

   @Override
   public void writeValue(TagValue tagValue, FieldMap fields, ContextBase context) throws ParseException2 {
      ContextBase current = context;
      if (PriceAttribute.flowState == 0) {
         // A context covering any order type always writes the value; otherwise only
         // MARKET_IF_TOUCHED writes and other types emit nothing.
         if (current.isAnyOrderType()) {
            super.writeValue(tagValue, fields, context);
            return;
         }
         current = context;
      }
      if (current.getOrderType() != OrderType.MARKET_IF_TOUCHED) {
         return;
      }
      super.writeValue(tagValue, fields, context);
   }

   /**
    * Double.MAX_VALUE is returned as is, because multiplying it by 100 would give infinity and
    * lose the marker; 0.05 becomes 5.0.
    */
   public static double toPercent(double value) {
      double current = value;
      double factor = Double.MAX_VALUE;
      if (PriceAttribute.flowState == 0) {
         if (current == factor) {
            return value;
         }
         current = value;
         factor = 100.0D;
      }
      return current * factor;
   }

   /**
    * Inverse of toPercent: 5.0 becomes 0.05, and the marker is kept unchanged.
    */
   public static double toFraction(double value) {
      double current = value;
      double divisor = Double.MAX_VALUE;
      if (PriceAttribute.flowState == 0) {
         if (current == divisor) {
            return value;
         }
         current = value;
         divisor = 100.0D;
      }
      return current / divisor;
   }
}
