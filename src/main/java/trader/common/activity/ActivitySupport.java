package trader.common.activity;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import jalrotor.PositionUtils;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import trader.common.SummaryTableModel;

/**
 * The activity host of a window that has no activity tables of its own: an executions log and a
 * commissions summary kept here, the standard layouts and the default positions.
 */
public class ActivitySupport implements ActivityHost {
    private final Object owner;
    /**
     * Both models start empty and live as long as this host; each host has its own.
     */
    private final TableModel logModel = new DefaultTableModel();
    private final SummaryTableModel summaryModel = new SummaryTableModel(new Object[0]);

    private ActivitySupport(Object owner) {
        this.owner = owner;
    }

    /**
     * Each call gives a new host with fresh, empty models.
     */
    public static ActivityHost create(Object owner) {
        return new ActivitySupport(owner);
    }

    /** The activity host of a window whose activity section is kept for the given owner. */
    public static ActivityHost configFor(Object owner) {
        // Same as create: nothing is kept per owner, so two calls give two hosts with separate
        // models.
        return create(owner);
    }

    public Object getOwner() {
        return owner;
    }

    public TableModel getLogModel() {
        return logModel;
    }

    public Layout getLogLayout() {
        return LayoutKind.ACTIVITY_MONITOR_EXECUTION_KIND.getLayout();
    }

    public SummaryTableModel getSummaryModel() {
        return summaryModel;
    }

    public Layout getSummaryLayout() {
        return LayoutKind.ACTIVITY_MONITOR_KIND.getLayout();
    }

    public PositionUtils getPositionUtils() {
        // The shared default positions, the same for every host.
        return PositionUtils.DEFAULT;
    }

    public boolean getPrimaryLayout() {
        // Neither position table shows empty positions.
        return false;
    }

    public boolean getSecondaryLayout() {
        return false;
    }
}
