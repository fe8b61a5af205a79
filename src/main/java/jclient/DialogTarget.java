package jclient;

/**
 * A dialog as the actions that work on it see it: it is asked for itself as a target.
 */
public interface DialogTarget {
}
