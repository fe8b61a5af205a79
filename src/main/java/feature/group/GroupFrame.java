package feature.group;

/**
 * A frame that belongs to a window group; orders and tickets opened from it join the same group.
 */
public interface GroupFrame extends GroupedItem {
}
