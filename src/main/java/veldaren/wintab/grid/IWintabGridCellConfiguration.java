package veldaren.wintab.grid;

import veldaren.layout.GridCellConstraints;

/**
 * One cell of a grid of window tabs: the type and name of the tab it holds, its qualifier, where
 * it stands, and the grid it holds itself when it is a nested grid.
 */
public interface IWintabGridCellConfiguration {

    /** A cell that holds nothing. */
    IWintabGridCellConfiguration EMPTY = new EmptyGridCell();

    /** The type of the tab, which the tab factory creates it by. */
    String getType();

    /**
     * The name of the tab in the cell; null for the EMPTY cell.
     */
    String getName();

    /** Tells apart tabs of the same name; null for none. */
    String getQualifier();

    /** The grid of a nested grid cell; null for a plain tab. */
    WintabGridConfiguration getGridConfiguration();

    /**
     * Where the cell stands in the grid's layout; null for the EMPTY cell.
     */
    GridCellConstraints getConstraints();
}
