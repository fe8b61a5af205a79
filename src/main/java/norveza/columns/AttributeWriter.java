package norveza.columns;

import java.awt.event.MouseEvent;

import trader.common.tag.ActionTags;

/**
 * Writes the tooltip of a quoter cell: the quoter's name, marked as a market maker when it is one.
 */
public class AttributeWriter {

    public String tooltipFor(ColumnOwner column, Object row, MouseEvent event) {
        String label = column.getLabel(row);
        if (label == null) {
            // With no label there is no tooltip, even for a market maker.
            return null;
        }
        return column.isMarketMaker(row) ? label + " (" + ActionTags.MM_TIP.text() + ")" : label;
    }
}
