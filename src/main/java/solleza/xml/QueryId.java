/*
 * Identifies a query by request id, display name and session id, plus an active flag, an attribute
 * and a QueryType. It serializes these to a ";;"-separated string that parse reads back. The
 * with... methods return modified copies and leave the receiver unchanged, while the setters
 * mutate in place. Equality and hashing both use that string, so two ids are equal only when every
 * serialized field matches.
 */
package solleza.xml;

import solleza.QueryType;

import jutils.StringUtils;

public class QueryId {

    private static final String SEPARATOR = ";;";

    private String requestId;
    private String displayName;
    /**
     * Holds the name as given to the constructor; setDisplaySuffix always rebuilds displayName
     * from it, so suffixes replace each other rather than accumulate.
     */
    private String baseName;
    private int sessionId;
    private boolean active = true;
    private int attribute;
    private QueryType type = QueryType.UNKNOWN;

    public QueryType getType() {
        return type;
    }

    public void setType(QueryType type) {
        this.type = type;
    }

    private QueryId copy() {
        final QueryId copy = new QueryId( this.requestId, this.baseName, this.sessionId );
        copy.displayName = this.displayName;
        copy.active = this.active;
        copy.attribute = attribute;
        copy.type = type;
        return copy;
    }

    public QueryId withAttribute(final int attribute ) {
        final QueryId copy = copy();
        copy.attribute = attribute;
        return copy;
    }

    public QueryId withRequestId(final String requestId ) {
        final QueryId copy = copy();
        copy.requestId = requestId;
        return copy;
    }

    public QueryId withRequestIdAndSession(final String requestId, final int sessionId ) {
        final QueryId copy = copy();
        copy.requestId = requestId;
        copy.sessionId = sessionId;
        return copy;
    }

    public QueryId( final String requestId, final String name, final int sessionId ) {
        this.requestId = requestId;
        this.baseName = name;
        this.displayName = name;
        this.sessionId = sessionId;
    }

    /**
     * Nothing changes when displayName already ends with the suffix; otherwise any previous suffix
     * is dropped. For example, base "ES" with "5 min" gives "ES 5 min", then "1 h" gives "ES 1 h".
     */
    public void setDisplaySuffix( final String displaySuffix ) {
        if( displayName.endsWith(displaySuffix)) { return; }
        displayName = baseName + " " + displaySuffix;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive( final boolean active ) {
        this.active = active;
    }

    /**
     * The order is request id, display name, session id, active, attribute, type code; parse reads
     * the parts in the same order.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( requestId ).append( SEPARATOR );
        builder.append( displayName ).append( SEPARATOR );
        builder.append( sessionId ).append( SEPARATOR );
        builder.append( active ).append( SEPARATOR );
        builder.append(attribute).append( SEPARATOR );
        builder.append(type.code());
        return builder.toString();
    }

    /**
     * value must not be null, since split runs before the try. Parts are read by position, and
     * missing trailing parts keep their defaults. A number that fails to parse is logged, and that
     * part and every later one keep their defaults. The display name read here also becomes the
     * base name.
     */
    public static QueryId parse( final String value ) {
        final String[] parts = value.split(SEPARATOR);
        String requestId = "";
        String name = "";
        int sessionId = 0;
        boolean active = true;
        int attrError = 0;
        QueryType type = QueryType.UNKNOWN;
        try {
            for( int i=0; i<parts.length; i++ ) {
                final String part = parts[i];
                switch(i) {
                    case 0:
                        requestId = part; break;
                    case 1:
                        name = part; break;
                    case 2:
                        sessionId = Integer.parseInt(part);
                        break;
                    case 3:
                        active = Boolean.valueOf(part).booleanValue();
                        break;
                    case 4:
                        attrError = Integer.parseInt(part);
                        break;
                    case 5:
                        // The type part must be exactly one character; anything else gives
                        // UNKNOWN.
                        type = part == null || part.length() != 1
                               ? QueryType.UNKNOWN
                               : QueryType.parse( part.charAt(0) );
                        break;
                }
            }
        } catch( final Exception ex ) {
            StringUtils.logException(ex);
        }
        final QueryId id = new QueryId( requestId, name, sessionId );
        id.setActive( active );
        id.attribute = attrError;
        id.type = type;
        return id;
    }

    /**
     * The hash comes from toString, so changing active, type or the display name through a setter
     * changes it; an id should not be mutated while it is a key in a hash collection.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public boolean equals( final Object otherQueryId ) {
        if( otherQueryId == this ) {
            return true;
        }
        return otherQueryId instanceof QueryId &&
                StringUtils.areEqual( this.toString(), otherQueryId.toString());
    }
}
