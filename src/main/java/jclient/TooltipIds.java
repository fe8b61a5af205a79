package jclient;

public class TooltipIds {

    /** The id of the tooltip of the column. */
    public static String forColumn(Page.TooltipColumn column) {
        // A constant named LAST_PRICE gives "tooltip.last_price"; a null column throws.
        return "tooltip." + column.name().toLowerCase();
    }
}
