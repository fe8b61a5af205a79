package jtable.basic;

/**
 * The rules a table model gives its table: which columns it shows and sorts. A model makes its
 * own with createPolicy().
 */
public interface TablePolicy {
}
