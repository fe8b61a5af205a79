package rallero;

import jconnection.service.ServiceAccess;
import jconnection.service.ServiceRecord;

import solleza.xml.Query;

/**
 * Stand-in: the service access table that says which service record answers a query comes from
 * the server, which is not here; no table is known, so no record is found.
 */
public class RecordSource {

    /** The table to look in: the given access, or the current one (none here) for null. */
    public ServiceAccess getContext(ServiceAccess access) {
        // The access is returned as given, so null stays null.
        return access;
    }

    /** The record of the access table that handles the query, or null when none is known. */
    public ServiceRecord findRecord(ServiceAccess access, Query query, ServiceAccess context) {
        // The result is always null, so every caller meets the no-record case.
        return null;
    }
}
