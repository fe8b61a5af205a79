package jfix;

/**
 * A single sign-on step the server asked for, handed on until the user confirms the message that
 * goes with it.
 */
public class SsoRequest {
}
