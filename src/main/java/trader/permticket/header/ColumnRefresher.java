/*
 * Reloads and updates the header table's columns, then chooses the card to show in the header's
 * card panel: "table" when a QuoteDetailsColumn among the header's columns reports itself shown
 * for the header context, and "button" otherwise. The context is then laid out again and
 * refreshed.
 */
package trader.permticket.header;

import jcolumn.Column;
import jcolumn.TickerColumns;
import jcolumn.quotedetails.QuoteDetailsColumn;

class ColumnRefresher
    implements Runnable
{
    final PermTicketHeader header;

    ColumnRefresher(PermTicketHeader permtickethead)
    {
        super();
        header = permtickethead;
    }

    public void run()
    {
        PermTicketHeader.getTable(header).reloadColumns();
        PermTicketHeader.getTable(header).updateColumns();
        boolean showTable = false;
        TickerColumns cols = header.getColumns();
        // Scans from the last column back and stops at the first QuoteDetailsColumn that is shown.
        // With no columns, i starts at -1, the loop breaks at once and the card falls back to
        // "button".
        int i = cols.size() - 1;
        do
        {
            if (i < 0 || showTable)
            {
                break;
            }
            Column c = (Column) cols.get(i);
            if (c instanceof QuoteDetailsColumn)
            {
                showTable = ((QuoteDetailsColumn) c).isShownFor(PermTicketHeader.getContext(header));
            }
            i--;
        }
        while (true);
        PermTicketHeader.getCardLayout(header).show(PermTicketHeader.getCardPanel(header), showTable ? "table" : "button");
        PermTicketHeader.getContext(header).relayout();
        PermTicketHeader.getContext(header).refresh();
    }
}
