package jclient;

/**
 * Declares no members, so an instance carries no state at all.
 */
public class ContractSource {
}
