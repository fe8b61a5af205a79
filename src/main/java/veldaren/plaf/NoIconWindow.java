package veldaren.plaf;

/**
 * Marks a window whose title pane shows no window icon.
 */
public interface NoIconWindow {
}
