package solleza;

/**
 * What a retried chart query belongs to: the data session it was made in, whose id changes when
 * the connection is made again, and the owner that may be destroyed meanwhile.
 */
public interface SessionHolder {

    Session getSession();

    Owner getOwner();

    /** A data session; a new one gets a new id. */
    interface Session {
        /**
         * Comparing it with the id saved when the query was made tells whether the connection was
         * made again.
         */
        int getId();
    }

    /** The owner of the query, such as a chart. */
    interface Owner {
        boolean isDestroyed();
    }
}
