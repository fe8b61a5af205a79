/*
 * Column for the percent-offset order attribute, painted only for market-if-touched orders.
 */
package jcolumn;

import norrivio.attribs.PercentOffset;

import java.awt.Color;
import java.awt.Component;

import jclient.ColumnRow;
import jclient.Order;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

import syvivio.OrderType;

class PercentOffsetColumn extends AttributeColumn implements Xmlable {

   private static final long serialVersionUID = 1L;


   public String getXmlName() {
      return "PercentOffsetColumn";
   }

   PercentOffsetColumn() {
      // Colours, header, tooltip and editor are all fixed in the constructor.
      super(PercentOffset.INSTANCE, ColumnCategory.ORDER_ATTRIBUTE);
      this.m_alignment = 4;
      this.setForeground(Color.black);
      this.setBackground(Color.white);
      this.m_header = Language.get("P.Offset");
      this.m_toolTip = Language.get("Percent_Offset_Tip");
      this.m_editor = MiscCellEditor.DEFAULT;
   }

   @Override
   public void paintCell(ColumnRow orderRow, boolean isFrozen, Component comp) {
      Order order = orderRow.getOrder();
      Order checked = order;
      // With dbFlag false, rows with no order return at once. Orders of any type other than
      // market-if-touched also skip the parent painting.
      if (!dbFlag) {
         if (checked == null) {
            return;
         }

         checked = order;
      }

      if (checked.getOrderType() == OrderType.MARKET_IF_TOUCHED) {
         super.paintCell(orderRow, isFrozen, comp);
      }

   }
}
