package feature.selector;

/**
 * What decides whether an action or element is shown: the feature it belongs to.
 */
public interface Selector {
}
