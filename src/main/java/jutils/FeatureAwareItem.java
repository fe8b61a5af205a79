package jutils;

/**
 * Marks a menu item whose visibility follows the features the user has.
 */
public interface FeatureAwareItem {
}
