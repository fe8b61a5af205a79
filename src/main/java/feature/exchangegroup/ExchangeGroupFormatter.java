/*
 * Writes one exchange-group request as FIX tags: tag 6040 with the fixed value 103, then the name
 * under tag 6523 when primary or under tag 100 otherwise.
 */
package feature.exchangegroup;

import jfix.FixRequest;

public class ExchangeGroupFormatter extends FixRequest
{
    private final String name;
    private final boolean primary;

    public ExchangeGroupFormatter ( final String name, boolean primary )
    {
        this.name = name;
        this.primary = primary;
    }

    @Override
    public void appendTo ( final StringBuffer buffer )
    {
        appendTag( buffer, 6040, 103 );
        if ( primary )
            appendTag( buffer, 6523, name );
        else
            appendTag( buffer, 100, name );
    }

}
