package veldaren.table;

/**
 * A node of the route tree: a route, or a category of routes that holds more nodes.
 */
public interface PointList extends MenuNode {

    @Override
    Iterable<PointList> getChildren();

    default PointList getChildAt(int index) {
        // Every child of a route node is taken to be a PointList; any other node throws
        // ClassCastException.
        return (PointList) getChildNode(index);
    }

    void setSelected(boolean selected);

    void setExpanded(boolean expanded);

    /** Whether the node groups other routes instead of being a route. */
    boolean isCategory();

    /** Number of routes under a category. */
    int getItemCount();

    /** Whether the node is left out of the tree shown. */
    boolean isHidden();
}
