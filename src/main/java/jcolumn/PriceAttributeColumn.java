/*
 * Base for order-attribute columns that hold prices. Cells get the contract's styling, and edits
 * are parsed with market rules, validated, and stored on the order as the attribute's value.
 * getMarketRules is a hook subclasses can override; when it returns rules other than the order's
 * own, validation runs against those rules instead of the whole order.
 */
package jcolumn;

import norrivio.Attribute;
import norrivio.attribs.PriceAttribute;

import java.awt.Component;

import jclient.ColumnRow;
import jclient.Order;

import jmarketrules.MarketRuleContext;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import trader.common.TradeUtils;
import trader.common.tag.ActionTags;

public abstract class PriceAttributeColumn extends AttributeColumn {

   public PriceAttributeColumn(Attribute attrib, ColumnContext columnContext) {
      super(attrib, columnContext);
   }

   @Override
   public void styleCell(ColumnedTableModel table, Object objRow, Component comp, boolean isFrozen, boolean active) {
      super.styleCell(table, objRow, comp, isFrozen, active);
      ComponentStyler.applyContractStyle(comp, ((ColumnRow)objRow).getContract());
   }

   protected MarketRuleContext getMarketRules(Order order) {
      return order.getMarketRules();
   }

   @Override
   public void setValue(ColumnedTableModel table, Object row, Object value) {
      boolean simplified = dbFlag;
      Order order = ((ColumnRow)row).getOrder();
      String newStrPrice = toText(value);
      MarketRuleContext marketRules = this.getMarketRules(order);
      // Empty text leaves the price at Double.MAX_VALUE, and that value is what later checks see.
      double newPrice = Double.MAX_VALUE;
      if (!simplified && StringUtils.isNotEmpty(newStrPrice)) {
         try {
            newPrice = marketRules.parsePrice(newStrPrice, order, true);
         } catch (NumberFormatException e) {
            StringUtils.showError(this.getEditorOwner(table, row), ActionTags.INVALID_PRICE.format(new String[]{newStrPrice}));
            TableFlags.errorShown = true;
            return;
         }
      }

      PriceAttribute attribute = (PriceAttribute)this.getAttribute();
      // Example with dbFlag false: 1.25 is neither zero nor MAX_VALUE, so it goes straight to
      // validation. A 0 or empty entry goes to validation only when the attribute is not a
      // percentage.
      int check = newPrice > 0.0D ? 1 : (newPrice == 0.0D ? 0 : -1);
      direct: {
         if (!simplified) {
            if (check != 0) {
               check = newPrice > Double.MAX_VALUE ? 1 : (newPrice == Double.MAX_VALUE ? 0 : -1);
               if (!simplified) {
                  if (check != 0) {
                     break direct;
                  }

                  check = attribute.isPercentage() ? 1 : 0;
               }
            } else {
               check = attribute.isPercentage() ? 1 : 0;
            }
         }

         // A zero or empty price is stored without validation for percentage attributes
         if (check != 0) {
            order.setAttributeValue(this.getAttribute().getClass(), newPrice);
            return;
         }
      }

      // The rules are compared by identity. When the hook returns the order's own rules,
      // checkOrderPrice validates against the order; otherwise checkPrice uses only the returned
      // rules. A failed check stores nothing.
      if (order.getMarketRules() != this.getMarketRules(order)) {
         if (!TradeUtils.checkPrice(newPrice, this.getMarketRules(order), this.getEditorOwner(table, row))) {
            return;
         }
      } else if (!TradeUtils.checkOrderPrice(newPrice, order, this.getEditorOwner(table, row))) {
         return;
      }

      order.setAttributeValue(this.getAttribute().getClass(), newPrice);
   }
}
