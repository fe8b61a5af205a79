package jutils;

/**
 * Marks a window that owns the components it shows (e.g. a progress dialog of its own task).
 */
public interface ComponentOwner {
}
