/*
 * Shows and edits a pegged order's stock reference price. For legin orders it uses the second-in
 * legin price, formatted and parsed with that leg's contract price formatter. It owns the public
 * static secondLeginActive flag, which DeltaColumn and both stock range columns also read. In this
 * file it changes only inside getValue, and only while AppFlags.guard is set. updateColumn in turn
 * flips AppFlags.guard whenever secondLeginActive is true, so the two flags depend on each other
 * through the order of these calls.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRefPrice;
import norrivio.attribs.combo.LeginPrio;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import jutils.StringUtils;

import mivalia.Xmlable;

import trader.common.ScannerLayoutKind;
import trader.common.TraderException;

import obtator.jutils.AppFlags;

public class StockRefPriceColumn extends AttributeColumn
  implements Xmlable
{

    private static final long serialVersionUID = 1L;
    /**
     * This mutable static is shared by every instance of this column and the other pegged columns
     * that read it.
     */
    public static boolean secondLeginActive = false;

    public String getName()
    {
        return "StockRefPriceColumn";
    }

    public StockRefPriceColumn()
    {
        super(StockRefPrice.INSTANCE, ColumnCategory.PEGGED);
        m_alignment = 4;
    }

    @Override
    public void updateColumn(
        AppContext appContext,
        Layout layout,
        int initState)
    {
      // The flag is captured before the superclass update, so later changes do not affect the
      // toggle below.
      boolean active = secondLeginActive;
      super.updateColumn(appContext, layout, initState);
      m_title = Language.get("StockRefPrice");
      m_toolTip = Language.get("Column_Tip_51");
      m_editor = MiscCellEditor.PRICE_EDITOR;

      // Each call made while secondLeginActive is true inverts AppFlags.guard. Two such calls in a
      // row restore it.
      if(active)
      { 
        AppFlags.guard = ! AppFlags.guard;
      }
    }

  /**
   * While secondLeginActive is false, a legin order always counts as having the attribute. Other
   * rows defer to the superclass check.
   */
  @Override
  public boolean hasAttribute(ColumnedTableModel ctm, Object row)
  {
    boolean active = secondLeginActive;
    boolean moveToNextBlock = hasSecondLegin(row);

    if(active)
    {
      return moveToNextBlock;
    }

    if(!moveToNextBlock)
    {
      moveToNextBlock = super.hasAttribute(ctm, row);

      if(active)
      {
        return moveToNextBlock;
      }
    

      if(!moveToNextBlock)
      {
        return false;
      }
    }

    return true;
  }

  @Override
  public String getToolTipText(ColumnedTableModel ctm, Object row, MouseEvent event)
  {
    boolean active = secondLeginActive;
    Object value = row;

    // For a legin row, the tooltip is the formatted second-leg price, a space, and the localized
    // second_legin_price text. A null value falls back to the superclass tooltip.
    if(!active)
    {
      if(!hasSecondLegin(value))
      {
        return super.getToolTipText(ctm, row, event);
      }

      value = getValue((ColumnRow) row);
    }

    return value == null ? super.getToolTipText(ctm, row, event) : String.valueOf(value) + " " + Language.get("second_legin_price");
  }

  @Override
  public Object getValue(ColumnRow row)
  {
    // While the flag is false, a legin order yields its SECOND_IN price as formatted text. Any
    // other row, including one with no order, yields the superclass attribute value.
    boolean active = secondLeginActive;
    Order order = row.getOrder();
    Object value = order;
    Object value1 = value;

    if(!active)
    {
      if(value1 != null && ((Order) (value1)).isLeginOrder())
      {
        // The price is formatted with the second leg's own contract formatter, so the leg's tick
        // rules apply rather than the order contract's.
        Contract2 contract = order.getLeginContract(LeginPrio.Type.SECOND_IN);
        value1 = contract.getPriceFormatter().formatPrice(order.getLeginPrice(LeginPrio.Type.SECOND_IN), contract);
      } else {
        value = super.getValue(row);
        value1 = value;
      }
    }

    // With AppFlags.guard set, every getValue call inverts secondLeginActive relative to the value
    // read at entry. A false flag becomes true after one call and false again after the next.
    if(AppFlags.guard)
    {
      secondLeginActive = !active;
    }

    return value1;
  }

  @Override
  protected void applyValue(ColumnedTableModel ctm, Object row, Object value)
    throws TraderException
  {
    // Non-legin rows are handed to the superclass. Legin rows have their text parsed as the second
    // leg's price.
    boolean active = secondLeginActive;
    Object value1 = row;

    if(!active)
    {
      if(!hasSecondLegin(value1))
      {
        super.applyValue(ctm, row, value);
        return;
      }

      value1 = row;
    }

    ColumnRow columnRow = (ColumnRow) value1;
    Order order = columnRow.getOrder();
    Contract2 contract = order.getLeginContract(LeginPrio.Type.SECOND_IN);
    String s = valueToString(value);
    // The text is parsed with the second leg's formatter, the same one getValue uses for display,
    // so the shown form parses back.
    double value2 = contract.getPriceFormatter().parsePrice(s, contract, true);

    boolean successful = StringUtils.isValid(value2);

    validate:
    {
      // A parsed number must pass two checks before it is stored. StringUtils.isValid must accept
      // it, and then ScannerLayoutKind.isValidPrice must accept it against the current cell value.
      // Failing either check throws a TraderException with the localized invalid-price message.
      if(!active)
      {
        if(!successful)
        {
          break validate;
        }

        successful = ScannerLayoutKind.isValidPrice(value2, contract.getPriceFormatter(), getCellValue(ctm, (Object) columnRow));
      }

      if(successful)
      {
        // Only this path writes the second-in legin price; a successful edit returns without
        // touching the superclass attribute.
        order.setLeginPrice(value2, LeginPrio.Type.SECOND_IN);
        return;
      }
    }
    
    throw new TraderException(Language.get("Invalid_second_legin_price"));
  }

    /**
     * The row must be a ColumnRow, since it is cast directly. While the flag is false, a row with
     * no order gives false; otherwise the result is the order's isLeginOrder answer.
     */
    private static boolean hasSecondLegin(Object row) {
    boolean active = secondLeginActive;
    Order order = ((ColumnRow) row).getOrder();
    Order toCheck = order;

    if(!active)
    {
      if(toCheck == null)
        return false;

      toCheck = order;
    }

    boolean moveToNextBlock = toCheck.isLeginOrder();

    if(active)
    {
      return moveToNextBlock;
    }

    return moveToNextBlock ? true : false;
  }

}
