package norveza.columns;

import trader.common.tag.ActionTag;

/**
 * A column of the click trader's book: the sizes bid at each price, the prices, or the sizes
 * offered at each price. A click in the bid column buys at the row's price, one in the ask column
 * sells there.
 */
public class ClickTraderBookColumn extends ClickTraderBaseColumn {
    /**
     * 9005 to 9007 continue the ladder ids from 9001 to 9004; ids must stay distinct.
     */
    public static final int BID_ID = 9005;
    public static final int PRICE_ID = 9006;
    public static final int ASK_ID = 9007;

    /**
     * The header text is read from the tag once, here.
     */
    public ClickTraderBookColumn(int id, ActionTag header) {
        super(id);
        setHeaderText(header.text());
    }
}
