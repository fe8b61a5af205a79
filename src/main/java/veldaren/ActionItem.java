package veldaren;

/**
 * An entry of a selection combo that stands for an action rather than a value.
 */
public interface ActionItem {
}
