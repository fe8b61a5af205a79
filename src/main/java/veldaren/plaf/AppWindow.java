package veldaren.plaf;

/**
 * Marks the application's own main windows; their title pane always shrinks its first reducible
 * item, so the window buttons keep room even when the title would still fit.
 */
public interface AppWindow {
}
