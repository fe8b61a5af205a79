package feature.analystaction;

/**
 * Told whether the action id of a nav context could be resolved from its region key.
 */
interface AnalystActionErrorCallback {

    /**
     * The nav context passed here has its action id resolved.
     */
    void onResolved(AnalystActionNavContext navContext);

    /**
     * message says why the id could not be resolved.
     */
    void onError(String message);
}
