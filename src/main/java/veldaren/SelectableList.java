package veldaren;

/**
 * A list of checkable items whose checks can be set from a set of items, such as the accounts of
 * a group.
 */
public class SelectableList extends CheckBoxList {

    public SelectableList(boolean initiallyChecked) {
        super(initiallyChecked);
    }

    /** Checks exactly the given items. */
    public void selectAccounts(Object[] items) {
        // The items go unchanged to CheckBoxList's own selection method.
        setSelectedValues(items);
    }
}
