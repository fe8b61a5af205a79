/*
 * Integer order attribute whose parent value, once it holds anything but Integer.MAX_VALUE,
 * ignores an incoming 0 or Integer.MAX_VALUE; applicability comes from a settings flag.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

public class ParentRTHAttrib extends IntegerAttribute {
   public static final ParentRTHAttrib INSTANCE = new ParentRTHAttrib();

   public ParentRTHAttrib() {
      super(6800, OrderConstants.DEFAULT, TradingFeatures.standard, -1, false, "", ActionTags.PARENT_RTH);
   }

   @Override
   public void setParentValue(int value) {
      int flow = PriceAttribute.flowState;
      if (flow == 0) {
         // A current value of Integer.MAX_VALUE lets any incoming value through; otherwise 0 and
         // Integer.MAX_VALUE are dropped. Example: current 5, incoming 0 keeps 5.
         if (this.getValue() != Integer.MAX_VALUE) {
            int newValue = value;
            if (flow == 0) {
               if (newValue == Integer.MAX_VALUE) {
                  return;
               }
               newValue = value;
            }
            if (newValue == 0) {
               return;
            }
         }
      }
      super.setParentValue(value);
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
      return this.getSettings().rebalanceWindowPath().bidExchangeColumn();
   }
}
