package jclient;

/**
 * Has no fields or methods, so an instance carries only its identity.
 */
public class SendingWindow {
}
