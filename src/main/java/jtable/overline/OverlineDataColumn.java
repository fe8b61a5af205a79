package jtable.overline;

/**
 * A column whose cells feed an overline of one data type.
 */
public interface OverlineDataColumn {

    /**
     * Names the single overline data type that this column feeds.
     */
    OverlineDataType getOverlineDataType();
}
