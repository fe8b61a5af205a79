package feature.rss.newswire;

/** A feed listener that also follows the news folders: items added, removed, cleared, selected. */
public interface NewsStateListener {

	void addItem(String folderName);

	void removeItem(String itemName);

	void clearItems(String folderName);

	/**
	 * Records which item of the folder is selected, by its id.
	 */
	void saveSelection(String folderName, long itemId);
}
