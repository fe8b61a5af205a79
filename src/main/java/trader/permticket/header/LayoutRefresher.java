/*
 * Validates the header table's layout only when the table says it needs it, and only then calls
 * resolve on the header's resolve target, skipping that call when the target is null.
 */
package trader.permticket.header;

class LayoutRefresher
    implements Runnable
{
    final PermTicketHeader header;

    LayoutRefresher(PermTicketHeader permtickethead)
    {
        super();
        header = permtickethead;
    }

    public void run()
    {
        if (PermTicketHeader.getTable(header).needsValidation())
        {
            PermTicketHeader.getTable(header).validateLayout();
            if (PermTicketHeader.getResolveTarget(header) != null)
                PermTicketHeader.getResolveTarget(header).resolve();
        }
    }
}
