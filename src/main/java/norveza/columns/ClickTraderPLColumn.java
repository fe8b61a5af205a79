package norveza.columns;

/**
 * The column that shows the profit or loss of the position if closed at each price; it stays
 * behind the order columns, before the histogram.
 */
public class ClickTraderPLColumn extends ClickTraderBaseColumn {
    /**
     * Ladder column id; 9001 to 9007 must stay distinct.
     */
    public static final int ID = 9004;

    public ClickTraderPLColumn() {
        super(ID);
    }
}
