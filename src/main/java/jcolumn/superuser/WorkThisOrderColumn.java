package jcolumn.superuser;

import norrivio.attribs.WorkThisOrder;

import jcolumn.BooleanAttributeColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

/**
 * Work This Order column.
 */
public class WorkThisOrderColumn extends BooleanAttributeColumn
{
  /**
   * Create new instance of WorkThisOrderColumn
   */
  public WorkThisOrderColumn()
  {
    // Only the category differs from other boolean attribute columns; the tooltip is set after
    // super so the base constructor cannot overwrite it.
    super(WorkThisOrder.INSTANCE, ColumnCategory.SUPERUSER);
    this.tooltip = Language.getString("Work_this_order_Tip");
  }
}
