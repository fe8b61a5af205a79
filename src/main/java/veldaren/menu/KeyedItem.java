package veldaren.menu;

/** A menu item known by a fixed key, independent of its (translated) text. */
public interface KeyedItem {
    /**
     * Stays the same in every language, so it identifies the item whatever its text is.
     */
    String getKey();
}
