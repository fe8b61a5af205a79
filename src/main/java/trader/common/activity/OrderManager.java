package trader.common.activity;

import javax.swing.table.TableModel;

import jalrotor.PositionUtils;

import jcolumn.Layout;

import trader.common.SummaryTableModel;

/**
 * Hands the activity view the models and layouts of its panels: the executions log, the
 * commissions summary and the two position tables.
 */
public interface OrderManager {
    /**
     * Models are handed out, not built per call; ActivitySupport gives the same ones each time.
     */
    TableModel getLogModel();

    Layout getLogLayout();

    SummaryTableModel getSummaryModel();

    Layout getSummaryLayout();

    /** The positions shown by the position tables; asked for only when the client has positions. */
    PositionUtils getPositionUtils();

    /** Whether the primary position table shows empty positions too. */
    boolean getPrimaryLayout();

    /** Whether the secondary position table shows empty positions too. */
    boolean getSecondaryLayout();
}
