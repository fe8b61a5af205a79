package jtable.basic;

import jtable.jtsrow.JtsRow;

/**
 * A column whose cells may flash when their row's value changes.
 */
public interface TrackableColumn {

    /**
     * Decided per row, so one column may flash for some rows only.
     */
    boolean isTrackable(JtsRow row);
}
