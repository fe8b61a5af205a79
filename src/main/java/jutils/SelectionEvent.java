package jutils;

/**
 * Marks a selection made by the user, as handed to selection listeners.
 */
public interface SelectionEvent {
}
