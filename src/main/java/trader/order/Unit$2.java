/*
 * The AMOUNT unit. It parses prices through PriceParser with the market rule context and formats
 * them with that context.
 */
package trader.order;

import javax.swing.JComponent;

import jclient.Instrument2;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.PriceParser;
import trader.common.TraderException;

import trader.common.tag.ActionTags;

class Unit$2 extends Unit {
      Unit$2(int code, String key) throws TraderException {
         super(code, key, null);
      }

      @Override
      public double parse(String s, MarketRuleContext table, JComponent c, Instrument2 ref) throws TraderException {
         try {
            double d = PriceParser.parsePrice(table, s, c, ref, true);
            // Only a set value is validated against the market rules, so an unset price is
            // returned as is.
            if (!StringUtils.isUnset(d)) {
               table.validate(d, c);
            }

            return d;
         } catch (NumberFormatException ex) {
            throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { s }), c);
         }
      }

      @Override
      public String format(double number, MarketRuleContext table, Instrument2 inst) {
         // Double.MAX_VALUE gives empty text; without a context the plain Double.toString form is
         // used.
         return number == Double.MAX_VALUE ? "" : table == null ? Double.toString(number) : table.format(number, inst);
      }
   }
