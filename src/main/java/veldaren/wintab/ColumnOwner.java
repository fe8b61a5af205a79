package veldaren.wintab;

/**
 * A tab model that shows one contract.
 */
public interface ColumnOwner {
}
