package solleza.xml;

import jutils.TextHelper;

/**
 * The refresh task of a quote request, run once the index capability that a query waited for is
 * known: the queries built from then on see the capability and register for the calculated index;
 * live charts build theirs again on their next refresh.
 */
class SymbolAddPanel implements Runnable
{
    private final QuoteRequest owner;

    SymbolAddPanel( QuoteRequest owner )
    {
        this.owner = owner;
    }

    public void run()
    {
        // Only logs; the queries pick up the capability the next time they are built.
        TextHelper.log( "Index capability known for the queries of " + owner );
    }
}
