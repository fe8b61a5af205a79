package veldaren.wintab.grid;

import veldaren.layout.GridCellConstraints;

/**
 * The cell that holds nothing; grids skip it.
 */
class EmptyGridCell implements IWintabGridCellConfiguration {

    /**
     * Every getter answers null, so a caller must check for EMPTY before it uses a cell's values.
     */
    public String getType() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getQualifier() {
        return null;
    }

    public WintabGridConfiguration getGridConfiguration() {
        return null;
    }

    public GridCellConstraints getConstraints() {
        return null;
    }

    @Override
    public String toString() {
        return "EMPTY";
    }
}
