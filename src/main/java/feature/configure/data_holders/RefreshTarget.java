package feature.configure.data_holders;

/**
 * A settings page that shows again what it reads from the feature settings when they change.
 */
interface RefreshTarget {
    /**
     * Shows again the values the feature settings hold at this call.
     */
    void refresh();
}
