package jcolumn;

import java.awt.Component;

import jtable.basic.ColumnedTableModel;

/**
 * Base of the dividend columns. Subclasses fill their cells in prepareComponent.
 */
public abstract class AbstractDividendColumn extends TickerColumn {

    /** The figures of the row's contract's dividend schedule; null when it has none. */
    protected static feature.dividends.DerivedSchedule getDerivedSchedule(jclient.ColumnRow row) {
        // A null row gives no schedule instead of throwing, and so does a contract without a
        // schedule.
        feature.dividends.DividendSchedule schedule = row == null ? null
                : getAppContext().getDividendSchedules().getSchedule(row.getContract());
        return schedule != null ? new feature.dividends.DerivedSchedule(schedule) : null;
    }


    /** The next dividend the row's contract pays; null when none is known. */
    protected static feature.dividends.DividendPayment getDividendPayment(jclient.ColumnRow row) {
        // Unlike getDerivedSchedule, this passes the schedule to DividendPayment.next even when it
        // is null.
        return row == null ? null : feature.dividends.DividendPayment.next(
                getAppContext().getDividendSchedules().getSchedule(row.getContract()));
    }

    public AbstractDividendColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, context);
    }

    public AbstractDividendColumn(int id, int helpId, ColumnContext[] contexts) {
        super(id, helpId, contexts);
    }

    @Override
    public void prepareRenderer(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        // Rendering is routed through prepareComponent, so subclasses fill cells by overriding
        // that one method.
        prepareComponent(model, row, comp, selected, hasFocus);
    }

    public void prepareComponent(ColumnedTableModel model, Object row, Component comp, boolean selected,
            boolean hasFocus) {
        // Calls the superclass renderer, not this class's prepareRenderer, which would loop back
        // into prepareComponent.
        super.prepareRenderer(model, row, comp, selected, hasFocus);
    }
}
