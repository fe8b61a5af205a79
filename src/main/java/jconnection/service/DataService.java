package jconnection.service;

/**
 * Marks one data service whose connection is watched.
 */
public interface DataService {
}
