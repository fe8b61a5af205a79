/*
 * Shows when an order was transmitted as HH:mm:ss and sorts rows by that time. For untransmitted
 * orders, the sort uses their pending time instead. Long.MAX_VALUE means "no time": it blanks the
 * cell and puts such rows after all real times in ascending order. getSortTime exposes the sort
 * key to the one static TransmitTimeComparator.
 */
package feature.activitymonitor.columns;

import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.ColumnRow;
import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.ColumnCategory;
import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;
import jutils.ContractDetails;

public class TransmitTimeColumn extends OrderColumn {

    /**
     * Shared by every instance. It formats in the JVM's default time zone, so times show in local
     * time.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    private static final Comparator comparator = new TransmitTimeComparator();

    public TransmitTimeColumn() {
        super(3029, ColumnCategory.ACTIVITY_MONITOR);
        setAlignment(SwingConstants.RIGHT);
    }

    @Override
    public Comparator getComparator(SortSpec sortSpec) {
        return comparator;
    }

    @Override
    public void initialize(AppContext appContext, Layout parent, int index) {
        setTitle(trader.common.tag.ActionTags.TRANSMIT_TIME.getText());
        setDescription(trader.common.tag.ActionTags.TRANSMIT_TIME_TOOLTIP.getText());
    }

    @Override
    public final Object getValue(ColumnRow row) {
        return formatTime(row);
    }

    private String formatTime(ColumnRow row) {
        long time = getTransmitTimeMillis(row);
        // Example: a missing order gives Long.MAX_VALUE, hence null and an empty cell.
        return (time != Long.MAX_VALUE) ? timeFormat.format(time) : null;
    }

    // Rows without an order sort with Long.MAX_VALUE
    private static Long resolveSortTime(ColumnRow row) {
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;

        Order order = row.getOrder();
        if (!skip && (order == null)) {
            return Long.MAX_VALUE;
        }

        // Untransmitted orders use the pending details' time; transmitted ones use
        // getTransmitTimeMillis.
        if (!row.getOrder().isTransmitted()) {
            ContractDetails details = row.getOrder().getDetails().getPendingDetails();
            return !skip && (details == null) ? Long.MAX_VALUE : details.getTimeInMillis();
        } else {
            return getTransmitTimeMillis(row);
        }
    }

    private static Long getTransmitTimeMillis(ColumnRow row) {
        final long NO_TIME = Long.MAX_VALUE;
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;

        Order order = row.getOrder();
        if (!skip && (order == null)) {
            return NO_TIME;
        }

        long transmittedTime = row.getOrder().getTransmitTime();

        ContractDetails details = row.getOrder().getDetails().getSentDetails();
        // Prefers the order's own transmit time when StringUtils.isValid accepts it, then the sent
        // details' time, then NO_TIME. With skipFlag set, the order's transmit time is returned as
        // is.
        return (skip || StringUtils.isValid(transmittedTime)) ? transmittedTime
                : (details == null) ? NO_TIME : details.getTimeInMillis();
    }

    public void updateCell(ColumnedTableModel tableModel, Object row, Object component) {
    }

    static Long getSortTime(ColumnRow row) {
        return resolveSortTime(row);
    }
}
