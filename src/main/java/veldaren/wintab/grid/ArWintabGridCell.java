package veldaren.wintab.grid;

import java.util.ArrayList;

/**
 * The cells of a grid configuration, in order.
 */
public class ArWintabGridCell extends ArrayList<IWintabGridCellConfiguration> {
    private static final long serialVersionUID = 1L;

    @Override
    public IWintabGridCellConfiguration[] toArray() {
        // A typed array, so a for-each over toArray() yields cell configurations without casts.
        return toArray(new IWintabGridCellConfiguration[size()]);
    }
}
