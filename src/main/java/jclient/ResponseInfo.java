package jclient;

/**
 * Holds no state; an instance carries only its type.
 */
public class ResponseInfo {
}
