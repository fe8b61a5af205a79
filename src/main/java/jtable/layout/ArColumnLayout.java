package jtable.layout;

import java.util.Vector;

/**
 * The column layouts of the user settings: the per-table variations of the base layouts.
 */
public class ArColumnLayout extends Vector<ColumnLayout> {
}
