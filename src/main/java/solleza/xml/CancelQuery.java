package solleza.xml;

import rallero.AbstractHmdsRequest;
import rallero.HmdsRequestType;

/**
 * A request to cancel the history request with the same id.
 */
public class CancelQuery extends AbstractHmdsRequest {

    /**
     * One shared empty array, so callers need not allocate one.
     */
    public static final CancelQuery[] EMPTY_ARRAY = new CancelQuery[0];

    public CancelQuery(String id, HmdsRequestType type) {
        super(id, type);
    }

    public String getRequestId() {
        return getId();
    }

    /** The same cancel for another request id. */
    public CancelQuery copyWithId(String id) {
        // Keeps the request type and replaces only the id.
        return new CancelQuery(id, getRequestType());
    }

    /** A cancel of this type for the given request. */
    public CancelQuery forRequest(String requestId) {
        // Does the same as copyWithId.
        return copyWithId(requestId);
    }
}
