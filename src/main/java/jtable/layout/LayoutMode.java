package jtable.layout;

/**
 * How a table page applies its layout; DEFAULT is the plain layout of the page.
 */
public enum LayoutMode {
    /**
     * The only mode: the page's layout applies as it stands.
     */
    DEFAULT
}
