/*
 * Table column that shows, edits and sorts an order's limit price. For each row, selectModel picks
 * one of three cell models: the mixed-price model for mixed orders, the limit-price model for
 * limit-price order types, or otherwise the default binder. Rendering, editing, values and tool
 * tips are passed to the chosen model. The models are built in initialize and again in clone, so
 * initialize must run before any non-null row is shown, and each copy owns models bound to itself.
 * Around the model's output the column adds a net/gross icon and extra tool-tip text, and static
 * helpers test an order's flags and whether some of its prices are set.
 */
package jcolumn;

import javax.swing.SwingConstants;
import norrivio.Attribute;
import norrivio.attribs.UseNetPrice;
import norrivio.attribs.holder.LimitPriceHolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.model.CellValueBinder;
import jcolumn.sort.SortSpec;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import veldaren.table.sparse.OrderPanel;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.permticket.flowline.FlowLineOrderColumn;
import trader.permticket.flowline.IFlowLineOrderColumn$FlowLineDecoration;
import obtator.trader.common.tag.ErrorTag;

/**
 * Order column showing the limit price.
 */
public class PriceColumn extends OrderColumn implements FlowLineOrderColumn {

  public ActionTag getTagType() {
    return ActionTags.LIMIT_PRICE;
  }

  public IFlowLineOrderColumn$FlowLineDecoration getFlowLineDecoration() {
    return IFlowLineOrderColumn$FlowLineDecoration.NONE;
  }

  /**
   * Fallback at the end of selectModel; it returns the field built in initialize, so it is null
   * until initialize runs.
   */
  protected jcolumn.model.CellModel getDefaultModel(Object rowObj) {
    return defaultPriceModel;
  }

  PriceColumn () {
    this( 3220, ColumnCategory.ORDER);
  }

  public PriceColumn(final int id, ColumnContext ctx) {
    super(id, ctx);
    setHorizontalAlignment(SwingConstants.RIGHT);
    setForeground(Color.black);
    setBackground(Color.white);
  }

  @Override
  public TableCellRenderer getCellRenderer(final ColumnedTableModel model) {
    return TextRenderer.INSTANCE;
  }

  @Override
  public boolean isRequired() {
    // The column is optional only in a context named "Ticket"; with no context it is required.
    if ( context != null)
      return !"Ticket".equals( context.getName() );

    return true;
  }

  @Override
  public void initialize(AppContext aContext, final Layout layout,
      final int overrideAnchor) {
    // The super call always gets the column's default anchor, not the overrideAnchor argument.
    super.initialize(aContext, layout, this.getDefaultAnchor());

    setHeaderText(Language.getString("Lmt._Price"));
    setHeaderToolTip(Language.getString("Column_Tip_24"));

    // Each model keeps a reference to this column, which is why clone builds fresh ones for the
    // copy.
    defaultPriceModel = new CellValueBinder(this);
    mixedPriceModel = new jcolumn.model.MixedPriceModel(this);
    limitPriceModel = new jcolumn.model.LimitPriceModel(this);
  }

  /**
   * Whether the row supports the limit price attribute.
   */
  public boolean supportsLimitPrice( ColumnRow row) {
    // A one-element attribute array, so the row must support only the limit price for this to be
    // true.
    return super.supportsAttributes( row, new Attribute[]{LimitPriceHolder.LIMIT_PRICE});
  }

  @Override
  public void renderCell(final ColumnedTableModel model, final Object value,
      final Component renderer, final boolean isSelected, final boolean isFocused) {
    super.renderCell(model, value, renderer, isSelected, isFocused);

    // The value is cast to ColumnRow here, so rows passed to this method must be ColumnRows;
    // updateIcon runs after the model and checks the type itself.
    selectModel(value).renderCell(model, (ColumnRow) value, renderer, isSelected, isFocused);

    updateIcon( value, renderer);
  }

  /** The layout of the table the column is shown in; null until initColumn. */
  private Layout getTable() {
    return getLayout();
  }

  private void updateIcon( Object value, Component renderer) {
    if ( renderer instanceof JLabel && value instanceof ColumnRow) {
      JLabel label = (JLabel) renderer;
      ColumnRow cRow = (ColumnRow) value;

      boolean showIcon = false;
      // Inactive orders never get an icon. An active order needs net pricing enabled on its
      // account and the primary type flag.
      if ( !Order.isInactive( cRow.getOrder()) ) {
        showIcon = cRow.getOrder().getAccount().isNetPriceEnabled();
        showIcon = showIcon && cRow.getOrder().getTypeFlags().isPrimary();
        // shown only when the order's net flag differs from the table's default
        showIcon = showIcon && cRow.getOrder().getPriceMode().isNet()
            != getTable().getPreferences().getOrderPreferences().isNetPriceDefault();
      }

      label.setIconTextGap( 1 );
      // Example: if the table's default is net, a net order gets no icon, while a gross order gets
      // the gross icon. If the default is gross, only net orders get the net icon.
      Icon icon = null;
      if ( showIcon) {
        if( cRow.getOrder().getPriceMode().isNet() )
          icon = ImageCatalog.NET_PRICE_ICON.getIcon();
        else
          icon = ImageCatalog.GROSS_PRICE_ICON.getIcon();
      }
      // Setting null when no icon is due clears an icon left by an earlier row, because the one
      // shared TextRenderer.INSTANCE draws every cell.
      label.setIcon( icon );
    }
  }

  @Override
  public void configureRenderer(final ColumnRow row, final boolean isHovering,
      final Component comp) {
    // OrderPanel rows keep the renderer as it is, and no model is consulted.
    if (row instanceof OrderPanel) {
      return;
    }
    selectModel(row).configureRenderer(row, isHovering, comp);
  }

  @Override
  public boolean isCellEditable(final ColumnedTableModel model,
      final Object value) {
    final ColumnRow cRow = (ColumnRow) value;
    Order order = cRow.getOrder();

    boolean result;
    // The model must allow the edit first. A top-level order (no parent) is editable. A child
    // order is editable if it has no leg prices, or if its first leg is the one in price.
    if ( selectModel(value).isCellEditable(model, cRow)) {
      result = order.getParent() == null;

      if (!result)
        if ( !order.hasLegPrices())
          result = true;
        else {
          result = order.isFirstLegInPrice();
          if ( result)
            result = true;
          else
            result = false;
        }
    } else
      result = false;
    return result;
  }

  @Override
  public TableCellEditor getCellEditor( ColumnedTableModel model, Object rowObj) {
    ColumnRow row = (ColumnRow) rowObj;
    return selectModel(rowObj).getCellEditor(model, row);
  }

  @Override
  public void configureEditor(ColumnedTableModel model, Object rowObj, Component editor,
      boolean isSelected) {
    ColumnRow row = (ColumnRow) rowObj;
    selectModel(rowObj).configureEditor(model, row, editor, isSelected);
  }

  @Override
  public Object getValue( ColumnRow row) {
    return selectModel(row).getValue(row);
  }

  /** An edit of the cell: the table's value goes through applyEditorValue. */
  @Override
  public void setValue(ColumnedTableModel model, Object rowObj, Object value) {
    applyEditorValue(model, rowObj, value);
  }

  public void applyEditorValue(ColumnedTableModel model, Object rowObj,
      Object editorObj) {
    // A value that acceptsValue rejects is dropped without a change and without an error.
    if( !acceptsValue(editorObj, (ColumnRow) rowObj))
      return;

    selectModel(rowObj).applyEditorValue(model, (ColumnRow) rowObj, editorObj);
  }

  @Override
  public String getToolTipText(final ColumnedTableModel model, Object value, MouseEvent e) {
    final ColumnRow cRow = (ColumnRow) value;
    Order order;
    // The text is built in layers: the model's tip, then the header prefix, then the combo leg
    // note. A net/gross tip may replace all of it below.
    String base = selectModel(value).getToolTipText(model, cRow, e);
    // prepend the header text when the column is narrower than its preferred width
    if ( getPreferredWidth() > 0  &&  getWidth() < getPreferredWidth())
      base = getHeaderText() + (jutils.ValueUtils.isNotEmpty(base) ? " " + base : "" );

    // Order is the row's order in every branch; only a combo contract whose order has leg prices
    // adds the text about how the price was derived.
    if ( jclient.Contract2.isEmpty(cRow.getContract()) )
      order = cRow.getOrder();
    else if ( cRow.getContract().isCombo() ){
      order = cRow.getOrder();
      if ( order.hasLegPrices() ) {
        String percentTxt = cRow.getOrder().isFirstLegInPrice() ?
            Language.getString( "first_legin_price") :
              Language.getString("calculated_from_per_leg_prices");
            base += " " + percentTxt;
      }
      order = cRow.getOrder();
    } else
      order = cRow.getOrder();

    // When UseNetPrice is enabled for the order, base is replaced rather than extended, so the
    // header prefix and leg text are lost. An order in state N also gets a note line after a <br>.
    if ( order != null && UseNetPrice.INSTANCE.isEnabled(cRow.getOrder())) {
      if( cRow.getOrder().getPriceMode().isNet()   ) {
        base = ActionTags.NET_PRICE_TIP.format(new String[]{
          cRow.getOrder().getState() == FixOrderState.N ?
              "<br>" + ActionTags.LINE_NOTE.formatTags(new ErrorTag[]{ActionTags.NET_PRICE_NOTE})  : ""
                                    });
      } else {
        base = ActionTags.GROSS_PRICE_TIP.format(new String[]{
          cRow.getOrder().getState() == FixOrderState.N ?
              "<br>" + ActionTags.LINE_NOTE.formatTags(new ErrorTag[]{ActionTags.GROSS_PRICE_NOTE})  : ""
                                    });
      }
    }
    return base;
  }

  /**
   * False for non-ColumnRow objects and for rows with no order.
   */
  private static boolean isMixedOrder ( Object rowObj ) {
    boolean result = false;
    if (rowObj instanceof ColumnRow) {
      Order order = ((ColumnRow) rowObj).getOrder();
      result = order != null && order.isMixed();
    }
    return result;
  }

  /**
   * True only when the row's order has an order type that LimitPriceHolder counts as a limit-price
   * type.
   */
  private static boolean isLimitPriceSet ( Object rowObj ) {
    boolean result = false;
    if (rowObj instanceof ColumnRow) {
      Order order = ((ColumnRow) rowObj).getOrder();
      result = order == null ? false : LimitPriceHolder.isLimitPriceType( order.getOrderType() );
    }
    return result;
  }

  protected jcolumn.model.CellModel selectModel( Object rowObj ) {
    // The checks run in order, so a mixed order uses the mixed model even if its type is a
    // limit-price type. A null row gets CellModel.NONE without any check.
    return rowObj == null ? jcolumn.model.CellModel.NONE :
      isMixedOrder( rowObj )                 ? mixedPriceModel :
        isLimitPriceSet( rowObj )              ? limitPriceModel :
          this.getDefaultModel( rowObj );
  }

  /** The cell model the row is shown with. */
  protected jcolumn.model.CellModel getModel( Object rowObj ) {
    return selectModel( rowObj );
  }

  /** The values of the row's cell, as its model gives them. */
  public java.util.Collection getValues( ColumnRow row ) {
    return selectModel( row ).getValues( row );
  }

  /** Shows the detail text of the row in a label renderer; a null text leaves the renderer as it is. */
  protected void applyDetailText( Component owner, boolean selected, ColumnRow row, Object detailText ) {
    if ( detailText != null && owner instanceof JLabel ) {
      ( (JLabel) owner ).setText( detailText.toString() );
    }
  }

  /** Lets a cell model of the column show the detail text of the row. */
  public void showDetailText( Component owner, boolean selected, ColumnRow row, Object detailText ) {
    applyDetailText( owner, selected, row, detailText );
  }

  @Override
  protected Object clone() {
    // The new models are bound to the copy; otherwise the copy would keep the models of the column
    // it came from, which point back to that column.
    PriceColumn result = (PriceColumn) super.clone();
    result.defaultPriceModel = new CellValueBinder(result);
    result.mixedPriceModel = new jcolumn.model.MixedPriceModel(result);
    result.limitPriceModel = new jcolumn.model.LimitPriceModel(result);
    return result;
  }

  @Override
  public Column copy() {
    // Goes through clone(), so the copy gets its own price models bound to it.
    return (Column) clone();
  }

  @Override
  public Comparator getComparator(SortSpec sort) {
    // One PriceComparator is built on first use and then reused for every call; the sort argument
    // does not affect which comparator is returned.
    if (getCachedComparator()== null) {
      setCachedComparator(new PriceComparator(this));
    }
    return getCachedComparator();
  }

  /**
   * False when the row has no order; otherwise the order's primary type flag.
   */
  public static boolean isPrimaryFlagSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = false;

    if ( order != null) {
      result = order.getTypeFlags().isPrimary();
      if ( result)
        result = true;
      else
        result = false;
    }
    return result;
  }

  /**
   * Unlike the flag helpers, this returns true when the row has no order. With an order, it
   * reports whether its reference price passes ValueUtils.isSet.
   */
  public static boolean isReferencePriceSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = true;

    if ( order != null) {
      result = jutils.ValueUtils.isSet( order.getReferencePrice() );

      if ( !result)
        result = false;
      else
        result = true;
    }
    return result;
  }


  public static boolean isCappedFlagSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = false;

    if ( order != null) {
      result = order.getTypeFlags().isCapped();
      if ( result)
        result = true;
      else
        result = false;
    }
    return result;
  }

  public static boolean isScaledFlagSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = false;

    if ( order != null) {
      result = order.getTypeFlags().isScaled();
      if ( result)
        result = true;
      else
        result = false;
    }
    return result;
  }

  public static boolean isOpeningFlagSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = false;

    if ( order != null) {
      result = order.getTypeFlags().isOpening();
      if ( result)
        result = true;
      else
        result = false;
    }
    return result;
  }

  /**
   * Like isReferencePriceSet, this defaults to true for a row without an order.
   */
  public static boolean isOffsetAmountSet( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = true;

    if ( order != null) {
      result = jutils.ValueUtils.isSet( order.getOffsetAmount() );

      if ( !result)
        result = false;
      else
        result = true;
    }
    return result;
  }

  public static boolean isBlockFlagSet ( ColumnRow row) {

    Order order = row.getOrder();
    boolean result = false;

    if ( order != null) {
      result = order.getTypeFlags().isBlock();
      if ( result)
        result = true;
      else
        result = false;
    }
    return result;
  }

  /**
   * Transient, and set only by initialize and clone; they stay null before initialize, so
   * selectModel can return null for rows that reach the default model.
   */
  private transient CellValueBinder defaultPriceModel;
  private transient jcolumn.model.MixedPriceModel mixedPriceModel;
  private transient jcolumn.model.LimitPriceModel limitPriceModel;
}
