package jclient;

/**
 * No equals or hashCode here, so rows are told apart by identity.
 */
public class FlowRow {
}
