package jclient;

/**
 * Adds nothing to DataRecord; the combo flag and factor are inherited.
 */
public class DataEvent extends DataRecord {
}
