package jutils;

/**
 * Marks a window that offers no close button.
 */
public interface UnclosableWindow {
}
