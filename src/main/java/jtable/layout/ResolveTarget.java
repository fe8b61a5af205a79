package jtable.layout;

/**
 * A table model that names its columns by a stable id, under which their settings are saved.
 */
public interface ResolveTarget {

    /** The id of the model column. */
    String getColumnId(int column);
}
