package veldaren.wintab.grid;

/**
 * The model of a tab that is a grid of tabs, built from its configuration.
 */
public interface IWintabGridModel {

    /**
     * Replaces the layout that the grid's tabs are built from.
     */
    void setConfiguration(WintabGridConfiguration config);

    WintabGridConfiguration getConfiguration();
}
