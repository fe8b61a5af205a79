package jclient;

/** Names the columns that have a tooltip of their own, for the rows that show it. */
public class TooltipColumnFactory {

    /** The id the row keeps for the column's tooltip. */
    public static String create(Page.TooltipColumn column) {
        // Delegates, so ids made here always match TooltipIds.forColumn.
        return TooltipIds.forColumn(column);
    }
}
