package jfix;

/**
 * A feature a column can be enabled for.
 */
public interface FixFeatureSet {
    boolean isEnabled();
}
