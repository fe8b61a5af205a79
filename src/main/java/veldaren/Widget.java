package veldaren;

/**
 * A part of a window that shows columns of another panel.
 */
public interface Widget {
}
