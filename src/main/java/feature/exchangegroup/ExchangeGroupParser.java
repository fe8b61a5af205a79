/*
 * Scans the FIX fields of a pending request's text in order and turns each name/value tag pair
 * into a HomeExchangeGroup, marking groups from tags 6523/6811 as primary and those from 100/6813
 * as not. The list is filled once in the constructor, and getGroups returns that same list.
 */
package feature.exchangegroup;

import java.util.ArrayList;
import java.util.List;

import jfix.FixField;
import jfix.FixFieldIterator;
import jfix.FixResponse;
import jfix.PendingKind;

import belvalio.HomeExchangeGroup;

import jutils.StringUtils;
import jutils.async.AsyncResponse;

public class ExchangeGroupParser extends FixResponse implements AsyncResponse
{
    private List groups = new ArrayList();

    /**
     * @return the groups
     */
    public List getGroups()
    {
        return groups;
    }

    public ExchangeGroupParser ( final PendingKind kind )
    {
        parse( kind.getText() );
    }

    private void parse ( final String text )
    {
        String name = null;
        String destValue = null;
        String destName = null;

        for ( FixFieldIterator fields = new FixFieldIterator( text ); fields.hasNext(); )
        {
            final FixField field = fields.next();

            if ( field.getTag() == 6523 )
            {
                // The name stays set until the next 6523, so each later 6811 adds another group:
                // 6523=A, 6811=x, 6811=y yields (A, x, true) and (A, y, true).
                name = field.getValue();
            }
            else if ( field.getTag() == 6811 )
            {
                final String value = field.getValue();
                // A 6811 that comes before any 6523, or that has an empty value, adds nothing.
                if ( StringUtils.isNotEmpty( name ) && ( StringUtils.isNotEmpty( value ) ) )
                    groups.add( new HomeExchangeGroup( name, value, true ) );
            }
            else if ( field.getTag() == 100 )
            {
                destName = field.getValue();
                destValue = null;
            }
            else if ( field.getTag() == 6813 )
            {
                destValue = field.getValue();
                if ( StringUtils.isNotEmpty( destName ) && StringUtils.isNotEmpty( destValue ) )
                    groups.add( new HomeExchangeGroup( destName, destValue, false ) );
            }
        }
    }
}
