package veldaren.wintab.grid;

/**
 * The layout of a grid of window tabs: its cells. Two configurations with equal cells are equal,
 * so a grid is rebuilt only when its cells change.
 */
public class WintabGridConfiguration {
    /**
     * Changes go through the list that getCells returns.
     */
    private final ArWintabGridCell cells = new ArWintabGridCell();

    public ArWintabGridCell getCells() {
        return cells;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WintabGridConfiguration && ((WintabGridConfiguration) o).cells.equals(cells);
    }

    @Override
    public int hashCode() {
        // The hash follows the cells, so a configuration changed while it is in a hash set or map
        // can no longer be found there.
        return cells.hashCode();
    }

    @Override
    public String toString() {
        return "WintabGridConfiguration" + cells;
    }
}
