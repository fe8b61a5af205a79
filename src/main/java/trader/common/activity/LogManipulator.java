package trader.common.activity;

/**
 * A window whose order log shows a settable number of rows; ChangeLogSizeAction finds it above
 * the focused component.
 */
public interface LogManipulator {

    OrderLog getOrderLog();

    /** The order log of the window. */
    interface OrderLog {
        /**
         * The number of rows the window's order log shows.
         */
        void setRows(int rows);
    }
}
