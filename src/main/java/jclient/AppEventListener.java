package jclient;

/**
 * Declares no members, so an instance carries no state or behaviour beyond what Object gives it.
 */
public class AppEventListener {
}
