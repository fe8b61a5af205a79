package veldaren.wintab;

/**
 * The controller behind a window tab: it owns the tab's content and the window it shows in.
 */
public interface TabController {
}
