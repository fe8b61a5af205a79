package jclient;

/**
 * Holds no state or behaviour; instances differ only by identity.
 */
public class Notice {
}
