package jcolumn.volatility;

import norrivio.attribs.DeltaNeutralAuxPrice;

import java.awt.Color;
import java.awt.Component;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;
import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.ColumnedTableModel;

/**
 * The Delta Neutral Aux Price column.
 */
public class DeltaNeutralAuxPriceColumn extends AttributeColumn
{
  private static final long serialVersionUID = 1L;

  /**
   * @return key of this column
   */
  public String getColumnKey()
  {
    return "DeltaNeutralAuxPriceColumn";
  }

  /**
   * Create new instance of DeltaNeutralAuxPriceColumn
   */
  public DeltaNeutralAuxPriceColumn()
  {
    super(DeltaNeutralAuxPrice.INSTANCE, ColumnCategory.VOLATILITY);

    this.setForegroundColor(Color.black);
    this.setBackgroundColor(Color.white);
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
    // The passed column index is ignored and a fixed width-like constant is handed to the base
    // init instead.
    super.init(context, layout, 0x0d52);

    this.tooltip = Language.getString("Column_Tip_Delta_Neutral_Aux_Price");
    // Alignment is set after super.init so the base initialisation cannot reset it.
    this.m_alignment = 4;
    this.editor = MiscCellEditor.DEFAULT_EDITOR;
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
    this.refreshEditor(component, row.getOrder());
  }

  /**
   * Refresh the cell editor so that it shows/hides an editor.
   *
   * @param component cell component
   * @param order    order
   */
  public void refreshEditor(final Component component, final Order order)
  {
    // The editor is shown only while the order has aux price enabled; otherwise the cell keeps
    // whatever state it had, nothing is hidden here.
    if ((order != null) && order.isAuxPriceEnabled())
    {
      this.showEditor(component);
    }
  }

  /**
   * @return True, if attribute value exists for the order.
   */
  @Override
  public boolean hasAttribute(@SuppressWarnings("unused") final ColumnedTableModel model, final Object object)
  {
    final ColumnRow row = (ColumnRow) object;

    // A null order short-circuits before isSetFor, so isSetFor never receives null.
    return (row.getOrder() != null) && this.getAttribute().isSetFor(row.getOrder());
  }
}
