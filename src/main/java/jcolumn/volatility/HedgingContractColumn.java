package jcolumn.volatility;

import norrivio.Attributes;
import norrivio.IntegerAttribute;
import norrivio.attribs.HedgeConid;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.Layout;

import ji18n.Language;

import syvivio.ExecutionContext;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import veldaren.ComboBoxComponent;

import jutils.ResultHolder;
import jutils.StringUtils;

import optionmodel.order.NewswireOwner;
import optionmodel.order.Level1Data;

import trader.common.tag.ActionTags;

/**
 * The Hedging_Contract column.
 */
public class HedgingContractColumn extends IndOptFutContractColumn
{
  private transient ComboBoxComponent contractCombo;
  private transient TableCellEditor cellEditor = null;

  /**
   * Create new instance of HedgingContractColumn
   */
  public HedgingContractColumn()
  {
    super(HedgeConid.INSTANCE);
  }

  /**
   * Called to initialize the column after it has been added to a layout.
   *
   * @param context     context
   * @param layout      layout of the new column
   * @param columnIndex index of the column
   */
  @Override
  public void init(final AppContext context, final Layout layout, final int columnIndex)
  {
    super.init(context, layout, this.getAttribute().getWidth());
    this.title = ActionTags.HEDGING_CONTRACT.getText();
    this.tooltip = Language.getString("Column_Tip_Hedging_Contract");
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

    // Non-contract values and null contracts are ignored, leaving the attribute unchanged.
    if (!(value instanceof NewswireOwner)
        || NewswireOwner.isNull((NewswireOwner) value))
    {
      return;
    }

    // The contract id is stored before the hedge request so the callback sees the new contract.
    order.setAttributeValue(this.getAttribute().getClass(), ((NewswireOwner) value).getContractId());

    if (Level1Data.isHedgeable(order))
    {
      this.getAppContext().getController().request(order, new HedgeCallback(this, order, model, object));
    }
  }

  /**
   * Get the value to display in the cell.
   *
   * @param row row for which load data
   * @return attribute value
   */
  @Override
  public Object getValue(final ColumnRow row)
  {
    final Order order = row.getOrder();

    if ((order != null) && this.getAttribute().hasValueFor(order))
    {
      // An empty stored value is treated as no contract, so nothing is shown in the cell.
      if (!StringUtils.hasText(order.getDetails().getAttributeValue(this.getAttribute().getClass())))
      {
        return null;
      }

      // Displays the formatted default index, not the stored contract attribute value.
      return this.getAppContext().getController().
          getFormatter().format(order.getDetails().getDefaultIndex());
    }

    return null;
  }

  /**
   * @return True, if attribute value exists for the order.
   */
  @Override
  public boolean hasAttribute(final ColumnedTableModel model, final Object object)
  {
    final Order order = ((ColumnRow) object).getOrder();

    if (order != null)
    {
      if (this.getAttribute().isSetFor(order))
      {
        // Hedge orders use the base contract check; hedgeable orders use the formatter-based
        // check; every other order has no attribute.
        if (this.getAppContext().getController().isHedge(order))
        {
          return super.hasAttribute(model, object);
        }

        if (Level1Data.isHedgeable(order))
        {
          // Defaults to true, so if the callback does not run synchronously the attribute counts
          // as present.
          final ResultHolder resultHolder = new ResultHolder(true);

          this.getAppContext().getController().
              getFormatter().request(order, new ContractCheckCallback(this, resultHolder));

          return resultHolder.get();
        }
      }
    }

    return false;
  }

  /**
   * Get the cell editor for the object.
   *
   * @param object object
   * @return cell editor or null if editing is not supported
   */
  @Override
  public TableCellEditor getCellEditor(final ColumnedTableModel model, final Object object)
  {
    if (Level1Data.isHedgeable(((ColumnRow) object).getOrder()))
    {
      // The combo and editor are created lazily on first use and then reused for every hedgeable
      // row.
      if (this.contractCombo == null)
      {
        this.contractCombo = new ComboBoxComponent();
      }

      if (this.cellEditor == null)
      {
        this.cellEditor = new MiscCellEditor(this.contractCombo, false);
      }

      return this.cellEditor;
    }

    return super.getCellEditor(model, object);
  }

  /**
   * Configure cell renderer of the column.
   *
   * @param model     model
   * @param object    table row
   * @param component cell component
   * @param selected  selected
   */
  @Override
  public void configureRenderer(final ColumnedTableModel model, final Object object, final Component component,
                                final boolean selected)
  {
    final ColumnRow row = (ColumnRow) object;

    if (!Level1Data.isHedgeable(row.getOrder()))
    {
      super.configureRenderer(model, object, component, selected);
    }
    else
    {
      // The combo that getCellEditor edits with is made here too when no edit has made it yet.
      if (this.contractCombo == null)
      {
        this.contractCombo = new ComboBoxComponent();
      }

      HedgingContractColumn.loadContract2(this.contractCombo, row.getOrder(), row.getOrder().getDetails(),
          (IntegerAttribute) this.getAttribute(), this.resolveContract(row.getOrder()),
          model, this.getColumnIndex(), row, true);
    }
  }

  /**
   * Get custom contract for custom column.
   *
   * @param order order
   * @return custom contract or null
   */
  @Override
  protected NewswireOwner resolveContract(@SuppressWarnings("unused") final Order order)
  {
    // Hedging has no custom fallback contract, so no extra item is prepended and empty values stay
    // empty.
    return null;
  }

  /**
   * Load the Hedging Contract combo items.
   *
   * @param hedgeContractCombo hedge contract combobox
   * @param order              order
   * @param details            order details
   * @param selectedContract   preselected contract value
   */
  public static void loadHedgeContract(final ComboBoxComponent hedgeContractCombo,
                                       final Order order, final Attributes details, final ExecutionContext selectedContract)
  {
    // Hedge orders load through the shared base loader, hedgeable ones through the hedge-specific
    // callback, and other orders leave the combo untouched.
    if (IndOptFutContractColumn.getTable().getController().isHedge(order))
    {
      HedgingContractColumn.loadContract(hedgeContractCombo, order, details, HedgeConid.INSTANCE, null, null, -1, null,
          HedgeConid.INSTANCE.isEditable(order, details, selectedContract));
      return;
    }

    if (Level1Data.isHedgeable(order))
    {
      HedgingContractColumn.loadContract2(hedgeContractCombo, order, details, HedgeConid.INSTANCE, null, null, -1, null,
          HedgeConid.INSTANCE.isEditable(order, details, selectedContract));
    }
  }

  /**
   * Load the combo items.
   *
   * @param combo       combo
   * @param order       order
   * @param details     order details
   * @param custom      custom contract
   * @param model       model
   * @param columnIndex column index
   * @param row         row
   * @param selected    selected
   */
  private static void loadContract2(final ComboBoxComponent combo, final Order order, final Attributes details,
                                    final IntegerAttribute attribute, final NewswireOwner custom, final ColumnedTableModel model, final int columnIndex,
                                    final ColumnRow row, final boolean selected)
  {
    HedgingContractColumn.getTable().getController().request(order, new HedgeLoadCallback(combo, order, details, attribute,
        custom, model, columnIndex, row, selected));
  }
}
