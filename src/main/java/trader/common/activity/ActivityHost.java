package trader.common.activity;

/**
 * The window that holds an activity section; it hands the section its models and layouts.
 */
public interface ActivityHost extends OrderManager {
}
