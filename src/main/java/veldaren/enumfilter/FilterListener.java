package veldaren.enumfilter;

/**
 * A filter listener of the day and event type filters.
 */
public interface FilterListener extends EnumFilterListener {
}
