package feature.selector;

/**
 * What a selector summary panel stands for: its status link opens the feature selection.
 */
public interface SelectorModel {

	/** Opens the choice of features, as the status link of the summary asks. */
	void showFeatureSelection();
}
