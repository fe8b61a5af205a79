package feature.selector;

/**
 * The part of a module that the feature selector hands the module's features to.
 */
public interface SelectorHandler {
}
