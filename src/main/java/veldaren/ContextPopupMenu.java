package veldaren;

/**
 * Context menu of a component.
 */
public class ContextPopupMenu extends JtsPopupMenu {
}
