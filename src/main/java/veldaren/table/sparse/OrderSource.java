package veldaren.table.sparse;

/**
 * Where an order section takes its data from when it is attached or detached.
 */
public interface OrderSource {

    /** The data the section shows now. */
    Object getData();
}
