package jcolumn.volatility;

import norrivio.attribs.ReferencePriceType;

import java.awt.Component;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.ColumnCategory;
import jcolumn.EnumColumn;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

import optionmodel.ComponentOwner;

/**
 * Reference Price Type column.
 */
public class ReferencePriceTypeColumn extends EnumColumn implements DontObfuscate
{
  /**
   * Create new instance of ReferencePriceTypeColumn
   */
  public ReferencePriceTypeColumn()
  {
    super(ReferencePriceType.INSTANCE, ColumnCategory.VOLATILITY);

    this.title = Language.getString("Reference_Price_Type");
    this.tooltip = Language.getString("Reference_Price_Type_Tip");
  }

  /**
   * Configure cell renderer of the column.
   *
   * @param row       table row
   * @param selected  selected
   * @param component cell component
   */
  @Override
  public void configureRenderer(final ColumnRow row,
                                @SuppressWarnings("unused") final boolean selected,
                                final Component component)
  {
    final Order order = row.getOrder();

    if ((order != null) && order.isReferencePriceSet())
    {
      this.showEditor(component);
    }
  }

  /**
   * Set the new value for the object.
   *
   * @param model  model
   * @param object object
   * @param value  new value
   */
  @Override
  public void setValue(final ColumnedTableModel model, final Object object, final Object value)
  {
    // The base stores the value first, so the reference price below is derived from the new type.
    super.setValue(model, object, value);

    final Order order = ((ColumnRow) object).getOrder();

    // A row without an order is skipped, like configureRenderer.
    if ((order != null) && order.isReferencePriceSet())
    {
      final ComponentOwner owner = this.getAppContext().getController().getRefPriceOwner(order);

      // Price and type are both copied from the same owner so they stay consistent.
      order.setReferencePrice(owner.getPrice());
      order.getDetails().setReferenceType(owner.getType());
    }
  }
}
