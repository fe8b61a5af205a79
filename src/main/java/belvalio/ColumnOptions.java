package belvalio;

/**
 * The user's choices about the columns of the tables.
 */
public class ColumnOptions {
    /**
     * False by default, so contracts are described in several columns until the user picks one.
     */
    private boolean useSingleDesc;

    /** Whether contracts are described in one column rather than in several. */
    public boolean isUseSingleDesc() {
        return useSingleDesc;
    }

    public void setUseSingleDesc(boolean useSingleDesc) {
        this.useSingleDesc = useSingleDesc;
    }
}
