package jcolumn.volatility;

import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.holder.SideHolder;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;
import jclient.ShortSaleSlot;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import ji18n.Language;

import syvivio.OrderType;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import veldaren.OrderTypeEditor;

import jutils.ResultHolder;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * A column to edit the delta neutral order type.
 */
public class DeltaNeutralOrderTypeColumn extends AttributeColumn
{
  private transient OrderTypeEditor comboBox;

  /**
   * Constant for maximum combobox size.
   */
  private static final int maxRowCount = 20;

  /**
   * The renderer for the column.
   */
  private static final OrderListener renderer = new OrderListener();

  /**
   * Create new instance of DeltaNeutralOrderTypeColumn
   */
  public DeltaNeutralOrderTypeColumn()
  {
    super(DeltaNeutralOrderType.INSTANCE, ColumnCategory.VOLATILITY);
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
    // As in the other volatility columns, the columnIndex argument is not forwarded; a fixed
    // constant goes to the base init.
    super.init(context, layout, 0x0d48);

    this.tooltip = Language.getString("Column_Tip_Delta_Neutral_Order_Type");
    // The combo is created per column instance in init, so configureRenderer must not run before
    // init or it dereferences null.
    this.comboBox = new OrderTypeEditor();
    this.comboBox.setMaximumRowCount(maxRowCount);

    this.editor = new MiscCellEditor(this.comboBox, false);
  }

  /**
   * @return True, if attribute value exists for the order.
   */
  @Override
  public boolean hasAttribute(final ColumnedTableModel model, final Object object)
  {
    final ColumnRow row = (ColumnRow) object;
    final Order order = row.getOrder();
    boolean result = (order != null) && this.getAttribute().isSetFor(row.getOrder());

    if (result)
    {
      // The holder starts true, so if the request does not call back synchronously the attribute
      // is reported as present.
      final ResultHolder resultHolder = new ResultHolder(true);

      this.getAppContext().getController().request(order, new OrderTypeCheck(this, resultHolder, order));

      // Reads the result right after the request returns, which relies on the callback having run
      // by then.
      result = resultHolder.get();
    }

    return result;
  }

  /**
   * @see AttributeColumn#configureRenderer(jtable.basic.ColumnedTableModel, Object, Component, boolean)
   */
  @Override
  public void configureRenderer(final ColumnedTableModel model, final Object object,
                                @SuppressWarnings("unused") final Component component, @SuppressWarnings("unused") final boolean selected)
  {
    final ColumnRow row = (ColumnRow) object;
    // A row without an order gets an empty combo, as hasAttribute tolerates it too.
    if (row.getOrder() == null)
    {
      this.comboBox.removeAllItems();
      return;
    }
    DeltaNeutralOrderTypeColumn.fillComboBox(this.comboBox, row.getOrder(), model, this.getColumnIndex(),
        row.getOrder().getDetails().getDefaultIndex(), row, true);
  }

  /**
   * @see AttributeColumn#getTooltipText(jtable.basic.ColumnedTableModel, Object, MouseEvent)
   */
  @Override
  public String getTooltipText(final ColumnedTableModel model, final Object object, final MouseEvent event)
  {
    // A null result means no hedge action applies, so no tooltip is shown.
    final ActionTag orderType = DeltaNeutralOrderTypeColumn.computeOrderType((ColumnRow) object);

    if (orderType == null)
    {
      return null;
    }

    if (orderType == ActionTags.BUY)
    {
      return Language.getString("Hedge_Buy_Tip");
    }

    if (orderType == ActionTags.SELL_SHORT)
    {
      return Language.getString("Hedge_Sell_Short_Tip");
    }

    if (orderType == ActionTags.SELL_SHORT_EXEMPT)
    {
      return Language.getString("Hedge_Sell_Short_Exempt_Tip");
    }

    // Any remaining non-null tag, in practice SELL, falls through to the sell tooltip.
    return Language.getString("Hedge_Sell_Tip");
  }

  /**
   * @see AttributeColumn#getCellRenderer(jtable.basic.ColumnedTableModel)
   */
  @Override
  public TableCellRenderer getCellRenderer(@SuppressWarnings("unused") final ColumnedTableModel model)
  {
    return DeltaNeutralOrderTypeColumn.renderer;
  }

  /**
   * @see jcolumn.Column#setValue(jtable.basic.ColumnedTableModel, Object, Object)
   */
  @Override
  public final void setValue(final ColumnedTableModel model, final Object object, final Object value)
  {
    final ColumnRow row = (ColumnRow) object;
    final Order order = row.getOrder();

    // The value is applied only from the ApplyCallback after the side check, not directly here.
    SideHolder.checkSide(order, order, new ApplyCallback(this, value, order, object, model));
  }

  /**
   * Apply order settings.
   *
   * @param order             order to apply
   * @param object            row object
   * @param model             model to update
   * @param value             value to apply
   * @param selected          true, if the value is applied
   * @param keepShortSaleSlot false to clear the short sale slot of the order
   */
  private void applyOrder(final Order order, final Object object, final ColumnedTableModel model, final Object value,
                          final boolean selected, final boolean keepShortSaleSlot)
  {
    boolean apply = selected;

    // Clearing happens before the apply check, so the short sale slot is dropped even when the
    // value is not applied.
    if (!keepShortSaleSlot)
    {
      order.setShortSaleSlot((ShortSaleSlot) null);
    }

    if (apply)
    {
      // The value is stored before the controller update so the update sends the new order type.
      super.setValue(model, object, value);
      this.getAppContext().getController().update(order);
    }
  }

  /**
   * Fill the combo box with the delta neutral order types for the order.
   *
   * @param comboBox      combo box that is loaded
   * @param order         display order
   * @param defaultIndex  default select index
   * @param initFromOrder true - initialize from order, false - initialize from table column
   */
  public static void loadOrderTypes(final OrderTypeEditor comboBox, final Order order, final int defaultIndex,
                                    final boolean initFromOrder)
  {
    // Null model, column index -1 and null row mean the combo is filled outside any table, so
    // nothing is attached to a cell.
    DeltaNeutralOrderTypeColumn.fillComboBox(comboBox, order, null, -1, defaultIndex, null, initFromOrder);
  }

  /**
   * Fill the combo box with the delta neutral order types for the order.
   *
   * @param comboBox      combo box that is loaded
   * @param order         display order
   * @param model         column model
   * @param columnIndex   column index
   * @param defaultIndex  default select index
   * @param row           row
   * @param initFromOrder true - initialize from order, false - initialize from table column
   */
  private static void fillComboBox(final OrderTypeEditor comboBox, final Order order, final ColumnedTableModel model,
                                   final int columnIndex, final int defaultIndex, final ColumnRow row, final boolean initFromOrder)
  {
    // Items are cleared first so a callback that loads nothing leaves the combo empty rather than
    // showing the previous order's types.
    comboBox.removeAllItems();
    DeltaNeutralOrderTypeColumn.getTable().getController().request(order,
        new FillCallback(comboBox, order, initFromOrder, model, columnIndex, row, defaultIndex));
  }

  /**
   * Compute delta neutral order type for the order based on its state.
   *
   * @param row row for which load data
   * @return order type or null
   */
  private static ActionTag computeOrderType(final ColumnRow row)
  {
    if (row == null)
    {
      return null;
    }

    final Order order = row.getOrder();

    if (order == null)
    {
      return null;
    }

    // Only unlocked, auto-hide orders of ML_TYPE get a hedge action; all others yield null.
    if (order.getType() != OrderType.ML_TYPE)
    {
      return null;
    }

    if (order.isLocked())
    {
      return null;
    }

    if (!order.isAutohide())
    {
      return null;
    }

    ActionTag result = null;
    final OrderType routingType = order.getDetails().getRoutingType();

    // Unrouted orders, or routed ones with a null or NONE routing type, also yield null.
    if (DeltaNeutralOrderTypeColumn.getAppContext().getController().isRouted(order))
    {
      if ((routingType != null) && (routingType != OrderType.NONE))
      {
        final ShortSaleSlot shortSaleSlot = order.getShortSaleSlot();
        final char priceCode = order.getPriceCode();
        final char shortSaleCode = DeltaNeutralOrderTypeColumn.getAppContext().getController().getShortSaleCode(order,
            priceCode);

        // Short sale code '2' marks a sell side; any other code is treated as a buy.
        if (shortSaleCode == '2')
        {
          // Slot type 1 gives sell short, type 4 sell short exempt, and a missing slot or any
          // other type a plain sell.
          if ((shortSaleSlot != null) && (shortSaleSlot.getType() == 1))
          {
            result = ActionTags.SELL_SHORT; // Sell Short
          }
          else if ((shortSaleSlot != null) && (shortSaleSlot.getType() == 4))
          {
            result = ActionTags.SELL_SHORT_EXEMPT; // Sell Short Exempt
          }
          else
          {
            result = ActionTags.SELL; // Sell
          }
        }
        else
        {
          result = ActionTags.BUY; // Buy
        }
      }
    }

    return result;
  }

  /**
   * Apply order settings on the given column.
   *
   * @param column            column
   * @param order             order to apply
   * @param object            row object
   * @param model             model to update
   * @param value             value to apply
   * @param selected          true, if the value is applied
   * @param keepShortSaleSlot false to clear the short sale slot of the order
   */
  static void forwardApply(DeltaNeutralOrderTypeColumn column, Order order, Object object, ColumnedTableModel model, Object value, boolean selected, boolean keepShortSaleSlot)
  {
    // Package-level bridge so callbacks in this package can reach the private applyOrder.
    column.applyOrder(order, object, model, value, selected, keepShortSaleSlot);
  }

  /**
   * @return application context
   */
  static AppContext getTable()
  {
    return getAppContext();
  }

  /**
   * @param row row
   * @return delta neutral order type or null
   */
  static ActionTag getOrderType(ColumnRow row)
  {
    return computeOrderType(row);
  }
}
