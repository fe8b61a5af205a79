package jcolumn;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.Order;

import jtable.basic.BasicTable;
import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import qmor.ap.AdditionalParameterType;

/**
 * Base of the columns that show a field of the order of a row. Rows without an order show
 * nothing. They are details columns, so an order's sparse table (the order ticket body) lays
 * them out.
 */
public abstract class OrderColumn extends jcolumn.quotedetails.QuoteDetailsColumn {

    /** The category the column was made for, when it was made for one. */
    protected ColumnContext context;

    /**
     * The list constructor must run first, so the single category is stored only after it.
     */
    public OrderColumn(int id, ColumnContext context) {
        this(id, new ColumnContextList(context));
        this.context = context;
    }

    /**
     * A column made for several categories keeps context null, so getColumnContext falls back to
     * the order category.
     */
    public OrderColumn(int id, ColumnContextList contexts) {
        super(id, 0, contexts);
    }

    /** Whether the cell of the row holds a value of the column: rows with an order do. */
    public boolean hasAttribute(BasicTable tbl, Object row) {
        return row instanceof ColumnRow && ((ColumnRow) row).getOrder() != null;
    }

    /** The same test for a row of the model; the table is not needed for it. */
    public boolean hasAttribute(ColumnedTableModel model, Object row) {
        // The cast picks the BasicTable overload; a bare null would match both overloads and not
        // compile.
        return hasAttribute((BasicTable) null, row);
    }

    /** Greys out the cell of a value that can't be changed. */
    protected void applyReadOnlyStyle(Component comp) {
        comp.setForeground(Colors.INACTIVE_FOREGROUND);
    }

    @Override
    public ApplicationMode requiredMode() {
        // Order columns are offered only in trading mode.
        return ApplicationMode.TRADING;
    }

    /**
     * Whether the column is offered as an additional parameter of the row's order. Subclasses
     * hook in by overriding getAdditionalParameterType or getParameterType.
     */
    public AdditionalParameterType getAdditionalParameterType(ColumnRow row) {
        return getParameterType(row);
    }

    public AdditionalParameterType getParameterType(ColumnRow row) {
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL_OR_EDITABLE;
    }

    /**
     * Writes the order into the cell: its description, through the format when one is given, in
     * the font given (the label's own when null).
     */
    public static void renderOrder(Order order, java.text.Format format, boolean selected, java.awt.Component component,
            java.awt.Font style) {
        if (order == null || !(component instanceof javax.swing.JLabel)) {
            return;
        }
        javax.swing.JLabel label = (javax.swing.JLabel) component;
        // The format, when given, is handed the Order itself, so it must accept Order objects.
        label.setText(format != null ? format.format(order) : order.getDescription());
        if (style != null) {
            label.setFont(style);
        }
    }

    /** The order of the row; null for rows without one. */
    public Order getOrder(ColumnRow row) {
        return row != null ? row.getOrder() : null;
    }

    /** Whether the user may edit the cell of the row: rows with an order can be. */
    public boolean canEdit(BasicTable tbl, ColumnRow row) {
        return getOrder(row) != null;
    }

    /** The value of the cell of the row; the table is not needed for it. */
    public Object getCellValue(BasicTable tbl, ColumnRow row) {
        return getCellValue(row);
    }

    /** Where a message about the cell is shown: over the table. */
    protected Component getCellLocation(BasicTable tbl, Object row) {
        return tbl;
    }

    /** Takes an edited value into the row's order; throws when it is rejected. Nothing by default. */
    protected void applyValue(BasicTable tbl, Object row, Object value) throws trader.common.TraderException {
    }

    /** The same for a row of the model; the table is not needed for it. */
    protected void applyValue(ColumnedTableModel model, Object row, Object value) throws trader.common.TraderException {
        // The cast picks the BasicTable overload, as in hasAttribute.
        applyValue((BasicTable) null, row, value);
    }

    /** The value of the cell of the row of the model. */
    public Object getCellValue(ColumnedTableModel model, Object row) {
        // Rows that are not a ColumnRow have no value here.
        return row instanceof ColumnRow ? getCellValue((ColumnRow) row) : null;
    }

    /** The category the column was made for; the order category when it was made for several. */
    public ColumnContext getColumnContext() {
        return context != null ? context : ColumnCategory.ORDER;
    }

    /** Shows the cell as one the user can edit. */
    protected void applyEditableStyle(Component comp) {
        showEditor(comp);
    }

    /** Whether the edited value differs, as text, from the value the row's cell shows. */
    protected boolean hasValueChanged(Object value, ColumnRow row) {
        // Both sides are compared as trimmed text, so " 5" and "5" count as unchanged, and a null
        // row compares as "".
        return !toText(value).equals(toText(row == null ? null : getValue(row)));
    }

    /** The component error messages about an edit of the row's cell are shown over. */
    protected Component getParentComponent(ColumnedTableModel model, Object row) {
        return jclient.AppContext.getMainWindow();
    }

    /** The edited value as text; the same as toText. */
    protected String valueToString(Object value) {
        return toText(value);
    }

    /** Whether the edited value differs from the one the row's cell shows; as hasValueChanged. */
    protected boolean isNewValue(Object value, ColumnRow row) {
        return hasValueChanged(value, row);
    }

    /** The component messages about an edit of the row's cell are shown over. */
    protected java.awt.Component getCellComponent(ColumnedTableModel model, Object row) {
        return getParentComponent(model, row);
    }

    /** Whether an edited value can be taken for the row: the row has an order and the value a text. */
    protected boolean isValidValue(Object value, ColumnRow row) {
        // Whitespace alone is no value, since toText trims it to "".
        return row != null && row.getOrder() != null && toText(value).length() > 0;
    }

    /** The edited value as text, trimmed; an empty string for none. */
    protected String toText(Object value) {
        // Trimming makes "  12 " and "12" the same text in hasValueChanged and isValidValue.
        return value == null ? "" : value.toString().trim();
    }

    /** Paints the cell of the row; a frozen row's cell on the frozen background. */
    public void paintCell(ColumnRow row, boolean isFrozen, Component comp) {
        // Rendered as unselected. The frozen background is set afterwards so renderCell does not
        // overwrite it.
        renderCell(row, false, comp);
        if (isFrozen) {
            comp.setBackground(Colors.FROZEN_BACKGROUND);
        }
    }

    /** The session the order columns show. */
    protected static jclient.AppContext getSession() {
        return jclient.AppContext.getInstance();
    }

    /** The order attribute the column shows; null for a column of no single attribute. */
    public norrivio.Attribute getColumnAttribute() {
        // Only columns that implement AttributeColumn have one attribute to report.
        return this instanceof AttributeColumn ? ((AttributeColumn) this).getAttribute() : null;
    }

    /** Render mode in which order cells keep the column's own colours whatever the order's state. */
    public static final int RENDER_PLAIN = 0;
    /** Render mode in which filled and inactive orders get the layout's fill and inactive colours. */
    public static final int RENDER_ORDER_STATE = 1;

    /** How the column colours its order cells: by the order's state. */
    protected int getRenderMode() {
        return RENDER_ORDER_STATE;
    }

    /** Gives the cell component the column's own colours. */
    protected void setupComponent(Component comp) {
        applyStyle(comp);
    }

    /**
     * Colours an unselected order cell after the order's state, in the state render mode: a
     * filled order takes the layout's fill colours, an inactive one its inactive background.
     */
    protected void applyOrderColors(Order order, int mode, boolean selected, Component comp, Layout layout) {
        // Selected cells keep the selection colours, and without a layout there are no state
        // colours to use.
        if (order == null || selected || layout == null || mode != RENDER_ORDER_STATE) {
            return;
        }
        // Filled is tested first, so an order that is both filled and inactive gets the fill
        // colours.
        if (order.isFilled()) {
            setBackground(comp, layout.getFillBackground());
            setForeground(comp, layout.getFillForeground());
        } else if (order.isInactive()) {
            setBackground(comp, layout.getInactiveBackground());
        }
    }

    /** How configureOrderRenderer colours the order cells: one of the RENDER_ modes. */
    protected int rendererOptions = RENDER_ORDER_STATE;

    /** Colours the cell of the order after its state, as the options say, in the layout of the column. */
    protected void configureOrderRenderer(Order order, java.text.Format format, boolean selected, Component comp,
            int options) {
        // The options value is used as the render mode, so it must be one of the RENDER_
        // constants.
        applyOrderColors(order, options, selected, comp, getLayout());
    }

    /** Whether the row's order holds a limit (primary) price. */
    protected boolean hasPrimaryPrice(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // A price counts only when ValueUtils.isSet accepts it, not merely when the getter returns
        // a number.
        return order != null && jutils.ValueUtils.isSet(order.getLimitPrice());
    }

    /** Whether the order type of the row's order shows a limit (primary) price. */
    protected boolean isPrimaryPriceShown(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        return order != null && order.getOrderType() != null && order.getOrderType().hasLimitPrice();
    }

    /** Whether the row's order holds an auxiliary (secondary) price, e.g. a stop price. */
    protected boolean hasSecondaryPrice(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        return order != null && jutils.ValueUtils.isSet(order.getAuxPrice());
    }

    /** Whether the auxiliary (secondary) price of the row's order is in use. */
    protected boolean isSecondaryPriceShown(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        return order != null && order.isAuxPriceEnabled();
    }

    /** Whether the row's order carries stop details beside its prices. */
    protected boolean hasDetails(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        return order != null && order.getStopDetails() != null;
    }

    /** Whether the row's order is priced by another order type than its own. */
    protected boolean isAlternateType(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // The pricing method is compared by identity with the order type, so a different instance
        // counts as an alternate type.
        return order != null && order.getPricingMethod() != null && order.getPricingMethod() != order.getOrderType();
    }

    /** The order of the row that the column's editor changes; null for a row without one. */
    protected Order getEditableOrder(ColumnRow row) {
        return row == null ? null : row.getOrder();
    }

    /** Fills the editor component of a cell; by default as its renderer is filled. */
    public void prepareEditorComponent(ColumnedTableModel model, Object row, Component comp, boolean selected) {
        prepareEditor(model, row, comp, selected);
    }

    /** The editor for a cell of the row, with its component; null where the cell is not edited. */
    public qmor.ap.CellEditorPair createCellEditor(javax.swing.JTable table, ColumnedTableModel model, ColumnRow row) {
        return null;
    }

    /**
     * Transient, so a deserialized column holds null here until setTarget or setResolveTarget is
     * called.
     */
    private transient jcolumn.model.ResolveTarget target = jcolumn.model.ResolveTarget.DEFAULT;
    private transient jcolumn.model.DisplayModel displayModel = jcolumn.model.DisplayModel.DEFAULT;

    /** Which order of a row the column shows. */
    public jcolumn.model.ResolveTarget getTarget() {
        return target;
    }

    public void setTarget(jcolumn.model.ResolveTarget target) {
        // Null falls back to DEFAULT, so after any set getOrderOf can call resolve without a null
        // check.
        this.target = target != null ? target : jcolumn.model.ResolveTarget.DEFAULT;
    }

    /** Same as setTarget. */
    public void setResolveTarget(jcolumn.model.ResolveTarget target) {
        setTarget(target);
    }

    /** The order of the row that the column's target points at; null for none. */
    protected Order getOrderOf(ColumnRow row) {
        return getTarget().resolve(row);
    }

    /** Same as getOrderOf. */
    protected Order orderOf(ColumnRow row) {
        return getOrderOf(row);
    }

    /** How the column tells the status of an order. */
    public jcolumn.model.DisplayModel getDisplayModel() {
        return displayModel;
    }

    public void setDisplayModel(jcolumn.model.DisplayModel displayModel) {
        // Null falls back to DEFAULT, as for the target.
        this.displayModel = displayModel != null ? displayModel : jcolumn.model.DisplayModel.DEFAULT;
    }

    /**
     * The display model of the status text: the column's own text when it provides one (see
     * StatusTextProvider), else its display model.
     */
    protected jcolumn.model.DisplayModel getStatusFlags() {
        // A new adapter is made on every call; it forwards only getStatusText to the column.
        if (this instanceof StatusTextProvider) {
            final StatusTextProvider provider = (StatusTextProvider) this;
            return new jcolumn.model.DisplayModel() {
                @Override
                public String getStatusText(Order order) {
                    return provider.getStatusText(order);
                }
            };
        }
        return getDisplayModel();
    }

    /** Whether the column applies to the table row; every row by default. */
    public boolean isEnabledFor(jtable.jtsrow.TableRow row) {
        return true;
    }
}
