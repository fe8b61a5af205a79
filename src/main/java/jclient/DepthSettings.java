package jclient;

/** How a contract's market depth is shown: the number of price rows. */
public class DepthSettings {
    /** Rows shown when none were saved. */
    public static final int DEFAULT_ROWS = 10;

    private int rows = DEFAULT_ROWS;

    public int getRows() {
        return rows;
    }

    /**
     * Any value is kept as given; no range is enforced here.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }
}
