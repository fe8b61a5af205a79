package jcolumn.sort;

import jclient.DescriptionRow;

/**
 * A column that sorts description rows by what they describe.
 */
public interface DescriptionComparable {

    /** Compares the descriptions of the rows; direction is 1 for ascending, -1 for descending. */
    int compare(DescriptionRow first, DescriptionRow second, int direction);
}
