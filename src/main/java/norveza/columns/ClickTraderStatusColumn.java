package norveza.columns;

/**
 * The column that shows the status of the orders resting at each price.
 */
public class ClickTraderStatusColumn extends ClickTraderBaseColumn {
    /**
     * Ladder column id; 9001 to 9007 must stay distinct.
     */
    public static final int ID = 9001;

    public ClickTraderStatusColumn() {
        super(ID);
    }
}
