package veldaren.plaf;

/**
 * The base of the table UIs that paint more than the look and feel's table UI, e.g. grid lines of
 * their own.
 */
public class BaseTableUI extends JtsTableUI {
}
