/*
 * Reads one exchange group's name and value from a message, taking the 6523/6811 pair when tag
 * 6523 is non-empty and the 100/6813 pair otherwise.
 */
package feature.exchangegroup;

import jfix.FixResponse;
import jfix.TwsMessage;

import jutils.StringUtils;
import jutils.async.AsyncResponse;

public class ExchangeGroupLabels extends FixResponse implements AsyncResponse
{
    private String name;
    private String value;

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public ExchangeGroupLabels ( final TwsMessage message )
    {
        parse( message );
    }

    private void parse ( final TwsMessage message )
    {
        // The 6523 pair wins when both names are present; when neither name is non-empty, name and
        // value both stay null.
        if ( StringUtils.isNotEmpty( message.getString( 6523 ) ) )
        {
            name = message.getString( 6523 );
            value = message.getString( 6811 );
        }
        else if ( StringUtils.isNotEmpty( message.getString( 100 ) ) )
        {
            name = message.getString( 100 );
            value = message.getString( 6813 );
        }
    }
}
