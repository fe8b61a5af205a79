package jcolumn.volatility;

import norrivio.Attributes;
import norrivio.attribs.volatility.RefFuturesConid;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Layout;

import ji18n.Language;

import syvivio.ExecutionContext;

import jtable.basic.ColumnedTableModel;

import veldaren.ComboBoxComponent;

import optionmodel.order.NewswireOwner;

import trader.common.tag.ActionTags;

/**
 * Ref Futures Column.
 */
public class RefFuturesColumn extends IndOptFutContractColumn
{
  /**
   * Create new instance of RefFuturesColumn
   */
  public RefFuturesColumn()
  {
    super(RefFuturesConid.INSTANCE);
  }

  /**
   * @see IndOptFutContractColumn#resolveContract(Order)
   */
  @Override
  protected NewswireOwner resolveContract(final Order order)
  {
    // The reference contract comes from the controller and is the fallback when no value is
    // stored.
    return this.getAppContext().getController().getRefContract(order);
  }

  /**
   * Called to initialize the column after it has been added to a layout.
   *
   * @param context     context that owns the column
   * @param layout      layout of the new column
   * @param columnIndex index of the column
   */
  @Override
  public void init(final AppContext context, final Layout layout, final int columnIndex)
  {
    super.init(context, layout, this.getAttribute().getWidth());
    this.title = ActionTags.REF_CONTRACT.getText();
    this.tooltip = Language.getString("Column_Tip_Ref_Contract");
  }

  /**
   * Set the new value for the object.
   *
   * @param value new value
   */
  @Override
  public void setValue(final ColumnedTableModel model, final Object object, final Object value)
  {
    final Order order = ((ColumnRow) object).getOrder();

    if (order == null)
    {
      return;
    }

    if (value instanceof NewswireOwner)
    {
      // The reference contract goes to the controller rather than the order attribute;
      // non-contract values are ignored.
      this.getAppContext().getController().setRefContract(order, (NewswireOwner) value);
    }
  }

  /**
   * Load the Ref Futures combo items.
   *
   * @param refFuturesCombo ref futures combobox
   * @param order           order
   * @param details         order details
   * @param selectedRef     preselected reference futures value
   */
  public static void loadRefFutures(final ComboBoxComponent refFuturesCombo,
                                    final Order order, final Attributes details, final ExecutionContext selectedRef)
  {
    // Orders without a reference contract leave the combo untouched, with no items cleared.
    if (RefFuturesColumn.getTable().getController().hasRefContract(order))
    {
      // The current reference contract is passed as the custom item so it is listed first.
      RefFuturesColumn.loadContract(refFuturesCombo, order, details, RefFuturesConid.INSTANCE,
          RefFuturesColumn.getTable().getController().getRefContract(order), null, -1, null,
          RefFuturesConid.INSTANCE.isEditable(order, details, selectedRef));
    }
  }
}
