package trader.common.activity;

/**
 * Marks a window that holds an activity section.
 */
public interface ActivityOwner {
}
