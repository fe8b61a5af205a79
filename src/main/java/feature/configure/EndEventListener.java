package feature.configure;

/**
 * An item of a configuration menu: the name it is listed under and the path of the configuration
 * page it opens (null for none).
 */
public interface EndEventListener {

    String getDisplayName();

    /**
     * Null when the item opens no page; check before navigating.
     */
    String getConfigPath();
}
