package jconnection.service;

/**
 * The end points of a routed service connection.
 */
public interface RouteSource extends BulkQuery {
}
