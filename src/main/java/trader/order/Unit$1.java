/*
 * The PERCENT unit. It parses text as a percent offset between -100 and 100, and formats a value
 * with Double.toString.
 */
package trader.order;

import javax.swing.JComponent;

import jclient.Instrument2;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.TraderException;

import trader.common.tag.ActionTags;

class Unit$1 extends Unit {
      Unit$1(int code, String key) throws TraderException {
         super(code, key, null);
      }

      @Override
      public double parse(String s, MarketRuleContext table, JComponent c, Instrument2 inst) throws TraderException {
         try {
            double d;
            // Null or empty text parses as 0.0 rather than failing.
            if (!StringUtils.isNotEmpty(s)) {
               d = 0.0;
            } else {
               d = Double.parseDouble(s);
            }

            // The bound is on the magnitude: "100" and "-100" pass, while "150" and "-100.5" throw
            // Invalid_Percent_Offset.
            if (Math.abs(d) > 100.0) {
               throw TraderException.forKey("Invalid_Percent_Offset", c);
            } else {
               return d;
            }
         } catch (NumberFormatException ex) {
            throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { s }), c);
         }
      }

      @Override
      public String format(double number, MarketRuleContext table, Instrument2 inst) {
         // Double.MAX_VALUE gives empty text.
         return number == Double.MAX_VALUE ? "" : Double.toString(number);
      }
   }
