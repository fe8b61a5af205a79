package jcolumn.volatility;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

import veldaren.ComboBoxComponent;
import veldaren.ComboBoxPanel;
import veldaren.FixedListCellRenderer;

import jutils.ResultHolder;
import jutils.StringUtils;

import optionmodel.order.NewswireOwner;

/**
 * Base column for contract selection combos.
 */
public abstract class IndOptFutContractColumn extends AttributeColumn
{
  /**
   * Constant for maximum combo box size.
   */
  private static final int maxRowCount = 20;

  /**
   * Contract combo box.
   */
  private transient ComboBoxPanel comboBox;

  /**
   * Create new instance of IndOptFutContractColumn
   *
   * @param attribute contract attribute
   */
  public IndOptFutContractColumn(final IntegerAttribute attribute)
  {
    // All contract combo columns are filed under the volatility category.
    super(attribute, ColumnCategory.VOLATILITY);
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

    this.comboBox = new ComboBoxPanel();
    this.comboBox.setRenderer(FixedListCellRenderer.INSTANCE);
    this.comboBox.setMaximumRowCount(IndOptFutContractColumn.maxRowCount);
    this.editor = new MiscCellEditor(this.comboBox, false);
  }

  /**
   * @return True, if attribute value exists for the order.
   */
  @Override
  public boolean hasAttribute(final ColumnedTableModel model, final Object object)
  {
    final Order order = ((ColumnRow) object).getOrder();
    boolean result = (order != null) && this.getAttribute().isSetFor(order);

    if (result)
    {
      // Starts true so a callback that does not run synchronously leaves the attribute shown.
      final ResultHolder resultHolder = new ResultHolder(true);

      this.getAppContext().getController().request(order, new ContractCheckCallbackBase(this, resultHolder));

      result = resultHolder.get();
    }

    return result;
  }

  /**
   * @see AttributeColumn#configureRenderer(jtable.basic.ColumnedTableModel, Object, Component, boolean)
   */
  @Override
  public void configureRenderer(final ColumnedTableModel model, final Object object, final Component component,
                                final boolean selected)
  {
    final ColumnRow row = (ColumnRow) object;

    // Throws NullPointerException for a row without an order.
    IndOptFutContractColumn.loadContract(this.comboBox, row.getOrder(), row.getOrder().getDetails(),
        (IntegerAttribute) this.getAttribute(), this.resolveContract(row.getOrder()),
        model, this.getColumnIndex(), row, true);
  }

  /**
   * Return the custom contract. Null supported.
   *
   * @param order order
   * @return contract or null
   */
  protected abstract NewswireOwner resolveContract(Order order);

  /**
   * @see AttributeColumn#getTooltipText(jtable.basic.ColumnedTableModel, Object, MouseEvent)
   */
  @Override
  public String getTooltipText(final ColumnedTableModel model, final Object object, final MouseEvent event)
  {
    final Object value = this.getValue((ColumnRow) object);

    if (!(value instanceof NewswireOwner))
    {
      return (value == null) ? null : value.toString();
    }

    final NewswireOwner contract = (NewswireOwner) value;

    if (NewswireOwner.isNull(contract))
    {
      return null;
    }

    return contract.toString();
  }

  /**
   * Get value.
   *
   * @param row table row
   * @return Value object.
   */
  @Override
  public Object getValue(final ColumnRow row)
  {
    final Order order = row.getOrder();

    if (order != null)
    {
      if (!this.getAttribute().hasValueFor(order))
      {
        return null;
      }

      // A stored value is formatted for display; an empty one falls back to the subclass's custom
      // contract, which may be null.
      return (StringUtils.hasText(order.getDetails().getAttributeValue(this.getAttribute().getClass())))
          ? this.getAppContext().getController().getFormatter().format(order.getDetails().getAttributeValue(this.getAttribute().getClass()))
          : this.resolveContract(order);
    }

    return null;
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
  protected static void loadContract(final ComboBoxComponent combo, final Order order, final Attributes details,
                                     final IntegerAttribute attribute, final NewswireOwner custom, final ColumnedTableModel model, final int columnIndex,
                                     final ColumnRow row, final boolean selected)
  {
    final AppContext application = IndOptFutContractColumn.getAppContext();

    // Clears old items first so an empty result does not show the previous order's contracts.
    combo.removeAllItems();
    application.getController().request(order, new ContractLoadCallback(details, attribute,
        combo, custom, model, columnIndex, row, selected));
  }

  /**
   * Set the combo box items, attach to the window and select the expected item.
   *
   * @param combo       combo
   * @param items       items
   * @param selected    selected
   * @param details     order details
   * @param custom      custom contract
   * @param model       model
   * @param columnIndex column index
   * @param row         row
   * @param addSelected true to enable the combo
   */
  public static void setContractItems(final ComboBoxComponent combo, List items,
                                      final NewswireOwner selected, final Attributes details, final IntegerAttribute attribute,
                                      final NewswireOwner custom, final ColumnedTableModel model,
                                      final int columnIndex, final ColumnRow row, final boolean addSelected)
  {

    // With no items the combo is disabled and shows only the custom contract, if one exists; it is
    // detached from a visible table cell.
    if ((items == null) || items.isEmpty())
    {
      combo.setEnabled(false);

      if (custom != null)
      {
        // A new list is built because the incoming list may be null or unmodifiable.
        items = new ArrayList<NewswireOwner>(1);
        items.add(custom);
        combo.setItems(items);
      }

      if (model != null)
      {
        if (SwingUtilities.getWindowAncestor(combo) != null)
        {
          ComboBoxComponent.detach(combo);
        }
      }

      return;
    }

    // Headers are inserted before the custom item is prepended, so the custom contract stays first
    // and ungrouped.
    items = IndOptFutContractColumn.addGroupHeaders(items);

    if (custom != null)
    {
      items.add(0, custom);
    }

    combo.setItems(items);
    // Reset runs after setItems and before setSelected so the expected item is not lost.
    combo.reset();

    if (selected != null)
    {
      combo.setSelected(selected);
    }

    // addSelected only ever enables the combo; false leaves the current enabled state as it is.
    if (addSelected)
    {
      combo.setEnabled(true);
    }

    // Attaching is skipped when no model is given or the combo is not inside a window.
    if (model != null)
    {
      if (SwingUtilities.getWindowAncestor(combo) != null)
      {
        ComboBoxComponent.attach(combo, model, columnIndex, row);
      }
    }
  }

  /**
   * Insert a header entry before each new level that starts with a group header.
   *
   * @param items contract items
   * @return items with group headers
   */
  private static List addGroupHeaders(List items)
  {
    // Capacity allows for a few headers beyond the items, for example 10 items get room for 13.
    final List<Object> newItems = new ArrayList<>(items.size() + 3);
    int currentLevel = 0;

    for (final NewswireOwner item : (List<NewswireOwner>) items)
    {
      // Null contracts are treated as level 0 and passed through without a header.
      final int newLevel = NewswireOwner.isNull(item) ? 0 : item.getLevel();

      if (newLevel > 0)
      {
        // A header label is inserted only when an item starts a new level and is itself a group
        // header; for levels 1,1,2 with headers at the first 1 and the 2, two labels are added.
        if (currentLevel != newLevel)
        {
          if (item.isGroupHeader())
          {
            currentLevel = newLevel;

            String text = item.getLabel();

            newItems.add(new FieldValue(text));
          }

          newItems.add(item);
        }
        else
        {
          newItems.add(item);
        }
      }
      else
      {
        newItems.add(item);
      }
    }

    items = newItems;
    return items;
  }

  /**
   * Group contract array using empty field values.
   *
   * @param items array of items
   * @return grouped array of items
   */
  public static Object[] groupContractArray(final Object[] items)
  {
    // Null, empty or single-item arrays are returned as is, with no headers added.
    if ((items == null) || (items.length <= 1))
    {
      return items;
    }

    final NewswireOwner[] contractItems = new NewswireOwner[items.length];

    // Copying into a NewswireOwner array fails with ArrayStoreException if any element is another
    // type.
    System.arraycopy(items, 0, contractItems, 0, items.length);

    return IndOptFutContractColumn.addGroupHeaders(Arrays.asList(contractItems)).toArray();
  }

  /**
   * @return application context
   */
  static AppContext getTable()
  {
    return getAppContext();
  }
}
