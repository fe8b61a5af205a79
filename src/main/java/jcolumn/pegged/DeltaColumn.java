/*
 * Shows a pegged order's delta attribute. For a legin order whose legin security type is an
 * option, it shows the delta from the order's contract details instead. All of this is gated on
 * the shared StockRefPriceColumn.secondLeginActive flag. The column is right-aligned with
 * alignment 4 and edits values with the shared price editor.
 */
package jcolumn.pegged;

import norrivio.attribs.Delta;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;

import jfix.SecurityType;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

public class DeltaColumn extends AttributeColumn
  implements Xmlable
{
  private static final long serialVersionUID = 1L;

  public String getName() {
    return "DeltaColumn";
  }

  public DeltaColumn() {
    super(Delta.INSTANCE, ColumnCategory.PEGGED);
    m_alignment = 4;
    m_toolTip = Language.get("Column_Tip_52");
    m_editor = MiscCellEditor.PRICE_EDITOR;
  }

  /**
   * While StockRefPriceColumn.secondLeginActive is false, a row with no order falls back to the
   * attribute value. So does a non-legin order, and a legin order whose security type is not an
   * option.
   */
  @Override
  public Object getValue(ColumnRow row) {
    boolean active = StockRefPriceColumn.secondLeginActive;
    Order order = row.getOrder();
    Object value = order;

    if(!active)
    {
      if(value != null)
      {
        value = order;

        if(!active)
        {
          if(((Order) (value)).isLeginOrder())
          {
            // The check is made on the legin's security type, not on the order's own contract.
            value = order.getLegin().getSecType();

            if(!active)
            {
              if(((SecurityType) (value)).isOption())
              {
                // The contract's delta is turned into a string, while the other branches return
                // the superclass attribute value unchanged.
                return String.valueOf(order.getContract().getDetails().getDelta());
              }
            
              value = super.getValue(row);
            }
          } else {
            value = super.getValue(row);
          }
        }
      } else {
        value = super.getValue(row);
      }
    }

    return value;
  }
}
