package feature.selector;

/**
 * A value that identifies a row of the feature selector: a feature or a feature key.
 */
public interface AttributeValue {
}
