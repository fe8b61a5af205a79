package jclient;

/**
 * No members; it carries no state or behaviour of its own.
 */
public class ContractEvent {
}
