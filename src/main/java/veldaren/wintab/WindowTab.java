package veldaren.wintab;

/**
 * A tab that shows a window's content, run by its tab controller.
 */
public interface WindowTab {

    TabController getTabController();
}
