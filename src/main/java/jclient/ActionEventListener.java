package jclient;

/**
 * The class declares no members, so instances differ only by identity.
 */
public class ActionEventListener {
}
