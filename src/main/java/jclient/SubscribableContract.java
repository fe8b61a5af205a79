package jclient;

/**
 * Adds nothing to Contract2, so it serves only as a distinct type.
 */
public class SubscribableContract extends Contract2 {
}
