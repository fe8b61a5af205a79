package jclient;

/**
 * Adds nothing to ListenerSet; all listener handling is inherited.
 */
public class DataSource extends ListenerSet {
}
