/*
 * Provides the lower bound of an underlying range for pegged orders, listed under both the pegged
 * and the stock range categories. It is edited with the shared range editor. When rendering, the
 * cell gets the read-only style if the row's order reports its range as read-only.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRangeLower;

import java.awt.Component;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.ColumnContext;
import jcolumn.CompositeColumnContext;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

public class StockRangeLowerColumn extends AttributeColumn
  implements Xmlable
{

  private static final long serialVersionUID = 1L;

  public String getName() {
    return "StockRangeLowerColumn";
  }

  public StockRangeLowerColumn() {
    // The composite context places this column in both the pegged and stock range categories.
    super(StockRangeLower.INSTANCE, new CompositeColumnContext(new ColumnContext[] {
      ColumnCategory.PEGGED, ColumnCategory.STOCK_RANGE
    }));
    m_title = Language.get("Undrl_Range_Lower");
    m_alignment = 4;
    // The tooltip key is the same one StockRangeUpperColumn uses.
    m_toolTip = Language.get("Column_Tip_53");
    m_editor = MiscCellEditor.RANGE_EDITOR;
  }

  @Override
  public void customizeRenderer(ColumnRow row, boolean selected, Component component) {
    // Only the order matters for styling; the selected state is not used.
    updateLowerRange(component, row.getOrder());
  }

  public void updateLowerRange(Component component, Order order)
  {
    Order toCheck = order;

    // While StockRefPriceColumn.secondLeginActive is false, a row with no order is left unstyled.
    if(!StockRefPriceColumn.secondLeginActive)
    {
      if(toCheck == null)
        return;

      toCheck = order;
    }

    // Only read-only ranges change the component, and the style is applied on top of what the
    // renderer already set.
    if(toCheck.isRangeReadOnly())
      applyReadOnlyStyle(component);
  }
}
