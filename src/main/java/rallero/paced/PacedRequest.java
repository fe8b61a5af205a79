package rallero.paced;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * A request sent through a paced requester: the query it sends, the query that cancels it, and
 * a copy of it for sending again.
 */
public interface PacedRequest {

    /**
     * Each createQuery supplies the id the request is tracked by.
     */
    PacedRequest copy();

    Query createQuery();

    CancelQuery createCancelQuery();
}
