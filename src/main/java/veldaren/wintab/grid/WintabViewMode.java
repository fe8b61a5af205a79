package veldaren.wintab.grid;

/**
 * How much of a window tab's content is shown: all of it, or the compact form used in a grid cell.
 */
public enum WintabViewMode {
    FULL,
    /**
     * Set on the content of each tab of a grid through HistoryRequest.
     */
    COMPACT
}
