package feature.clearing;

/**
 * Ties a clearing field to its clearing choices; refresh reloads them and shows the current one.
 */
interface ClearingBinding {

    /**
     * The current clearing is looked up among the choices that were just reloaded.
     */
    void refresh();
}
