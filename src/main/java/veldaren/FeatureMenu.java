package veldaren;

/**
 * A menu of actions whose items the feature selector tags with the features they belong to, so
 * that items of features turned off can be hidden.
 */
public class FeatureMenu extends ActionMenu {
    public FeatureMenu(String text) {
        // The items are tagged by the feature selector, not here.
        super(text);
    }
}
