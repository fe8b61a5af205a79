package norveza.columns;

/**
 * The column that shows the type of the orders resting at each price.
 */
public class ClickTraderTypeColumn extends ClickTraderBaseColumn {
    /**
     * Ladder column id; 9001 to 9007 must stay distinct.
     */
    public static final int ID = 9002;

    public ClickTraderTypeColumn() {
        super(ID);
    }
}
