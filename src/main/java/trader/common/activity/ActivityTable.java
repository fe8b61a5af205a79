package trader.common.activity;

/**
 * The table of an activity section as a panel sizes it: its rows, how many of them are shown and
 * their height.
 */
public interface ActivityTable {
    /**
     * All rows of the table; getVisibleRowCount is how many of them the panel shows.
     */
    int getRowCount();

    int getVisibleRowCount();

    void setVisibleRowCount(int rows);

    int getRowHeight();

    /** The height the table needs besides its rows (its header) when it shows that many rows. */
    int calculateTableHeight(int rows);
}
