package jtable.layout;

/**
 * A table model that goes back to its base layout when a column layout change leaves only
 * attribute differences.
 */
public abstract class StandardLayoutModel implements EndEventListener {
}
