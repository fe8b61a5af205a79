package jclient;

/**
 * Declares no members: it holds no state and no behaviour.
 */
public class LocalTag {
}
