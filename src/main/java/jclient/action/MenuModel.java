package jclient.action;

/**
 * The entries a menu is built from.
 */
public class MenuModel {
    private final Object[] items;

    public MenuModel(Object[] items) {
        // A null array becomes empty. The array is copied, so later changes by the caller do not
        // show.
        this.items = items != null ? items.clone() : new Object[0];
    }

    public Object[] getItems() {
        return items.clone();
    }
}
