package norveza.columns;

/**
 * The column that shows the traded volume at each price as a bar; it stays at the end of the
 * ladder, behind the order columns.
 */
public class ClickTraderHistogramColumn extends ClickTraderBaseColumn {
    /**
     * Ladder column id; 9001 to 9007 must stay distinct.
     */
    public static final int ID = 9003;

    public ClickTraderHistogramColumn() {
        super(ID);
    }
}
