package feature.search.local.locator;

/**
 * The texts of list items as the search stores and finds them.
 */
public final class ItemTexts {

    private ItemTexts() {
    }

    /** The text of the list item, as the list item locator matches it; null when it has none. */
    public static String textOf(Object value) {
        // Delegates so that storing and matching share one text rule.
        return ListItemLocator.textOf(value);
    }
}
