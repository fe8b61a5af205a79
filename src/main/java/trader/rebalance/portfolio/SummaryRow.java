package trader.rebalance.portfolio;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.OrderCreator;

import jcolumn.Column;
import jcolumn.EditableUnderlyingColumn;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;
import jtable.jtsrow.TableContext;

/**
 * A row of the rebalance table that sums up the rows of its group, with the group's target
 * weight and share of the net liquidation value.
 */
public abstract class SummaryRow extends BulkQuery {

    private final RebalanceTable table;
    /** The sign shown in front of the row's label. */
    final SignIcon totalIcon = new SignIcon();

    /**
     * @param symbol the symbol the row is shown and found by (such as the base currency)
     * @param type the instrument the row stands for (Instrument2.SUBTOTAL_TYPE for a summary)
     * @param targetPercent the row's target weight; Double.MAX_VALUE for none
     */
    protected SummaryRow(RebalanceTable table, String symbol, jclient.Instrument2 type, double targetPercent) {
        super(symbol, symbol, type);
        this.table = table;
        // targetPercent is taken as the row's weight as it is, so Double.MAX_VALUE leaves the row
        // not included.
        setWeight(targetPercent);
    }

    @Override
    public RebalanceTable getTable() {
        return table;
    }

    /** The session the table is shown in. */
    public AppContext getContext() {
        return AppContext.getInstance();
    }

    /** Whether the summary leaves the row out of its sums: other summary rows are left out. */
    public boolean isExcludedRow(RebalanceItem row) {
        // Every summary row is left out, this one too, so a summary never counts another summary's
        // sums again.
        return row instanceof SummaryRow;
    }

    public String getDisplayName() {
        return getSymbol();
    }

    /** The row's current value: its share of the NLV applied to the account's NLV. */
    public double getMarketValue() {
        double nlv = getContext().getSettings().getNlv();
        // Either value unknown makes the result unknown, so MAX_VALUE never reaches the product.
        if (getNlv() == Double.MAX_VALUE || nlv == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        // getNlv is a percent: a 25 percent share of an NLV of 200000 gives 50000.
        return getNlv() * nlv * 0.01;
    }

    /** Sets the target percentage of the row itself. */
    protected void updateWeight(double weight) {
        // Goes to the superclass's setTargetPercent, not to setWeight, so getWeight keeps its
        // value.
        super.setTargetPercent(weight);
    }

    /** Keeps an order made for the row's group. */
    public void accumulate(OrderCreator creator) {
        addOrder(creator);
    }

    /** The sign shown in front of the row's label. */
    public String getSignChar() {
        return "+";
    }

    /** Whether the column is the one the row's label (its underlying) is shown in. */
    protected boolean isBaseColumn(Column column) {
        return column instanceof EditableUnderlyingColumn;
    }

    public void renderCell(RowContext ctx, IColumn column, Component comp, boolean selected, boolean cellFocused) {
        super.renderCell((TableContext) ctx, column, comp, selected, cellFocused);
    }

    @Override
    public void renderCell(TableContext ctx, IColumn column, Component comp, boolean selected, boolean focused) {
        // The TableContext call is wrapped as a RowContext, so a subclass overrides the RowContext
        // form; that form calls the superclass directly.
        renderCell(RowContext.of(ctx), column, comp, selected, focused);
    }

    public boolean isEditable(RowContext ctx, IColumn column) {
        // No cell of a summary row is editable unless a subclass overrides this.
        return false;
    }

    @Override
    public boolean isCellEditable(TableContext ctx, IColumn column) {
        return isEditable(RowContext.of(ctx), column);
    }

    public TableCellEditor getCellEditor(RowContext ctx, IColumn column) {
        // Passes the context to the superclass as a TableContext.
        return super.getCellEditor((TableContext) ctx, column);
    }

    @Override
    public TableCellEditor getCellEditor(TableContext ctx, IColumn column) {
        return getCellEditor(RowContext.of(ctx), column);
    }

    public void setCellValue(RowContext ctx, IColumn column, Object value) {
        // Passes the context to the superclass as a TableContext.
        super.setCellValue((TableContext) ctx, column, value);
    }

    @Override
    public void setCellValue(TableContext ctx, IColumn column, Object value) {
        setCellValue(RowContext.of(ctx), column, value);
    }
}
