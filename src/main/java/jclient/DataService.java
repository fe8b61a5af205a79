package jclient;

/**
 * Returned by {@link AppContext#getDataService()}.
 */
public class DataService {
}
