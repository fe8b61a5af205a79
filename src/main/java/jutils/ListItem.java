package jutils;

/**
 * Marks an item shown in a list.
 */
public interface ListItem {
}
