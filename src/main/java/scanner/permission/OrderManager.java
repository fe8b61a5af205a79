package scanner.permission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import trader.common.tag.ActionTag;

/**
 * One feature of an access line, written "f=<name>[:<sid>,<sid>...]": the feature the user must
 * have, and the subscriptions that grant it.
 */
public class OrderManager {
    private final String name;
    private final List sids;
    private final ActionTag decoration;

    private OrderManager( String name, List sids) {
        this.name = name;
        // Wraps the list built in parse, which nothing else holds.
        this.sids = Collections.unmodifiableList( sids);
        // Each feature gets its own tag, named after the feature.
        this.decoration = new ActionTag( name);
    }

    /** The feature of the text after "f="; null when it has no name. */
    public static OrderManager parse( String text) {
        if ( text == null)
            return null;
        int colon = text.indexOf( ':');
        // Without a colon the whole text is the name. For example, " news:12, ,34" gives name
        // "news" and sids "12" and "34".
        String name = ( colon < 0 ? text : text.substring( 0, colon)).trim();
        if ( name.length() == 0)
            return null;
        List sids = new ArrayList();
        if ( colon >= 0) {
            // Empty tokens between commas and tokens of blanks only are skipped, so the list can
            // be empty.
            StringTokenizer tokenizer = new StringTokenizer( text.substring( colon + 1), ",");
            while ( tokenizer.hasMoreTokens()) {
                String sid = tokenizer.nextToken().trim();
                if ( sid.length() > 0)
                    sids.add( sid);
            }
        }
        return new OrderManager( name, sids);
    }

    public String getName() {
        return name;
    }

    /** The subscriptions that grant the feature. */
    public List getSids() {
        return sids;
    }

    /** The tag shown for the feature when it is restricted. */
    public ActionTag getDecoration() {
        return decoration;
    }
}
