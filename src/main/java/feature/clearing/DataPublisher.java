package feature.clearing;

/**
 * Told by a clearing table model when its rows were rebuilt and when a clearing was chosen.
 */
interface DataPublisher {

    /**
     * @param wasFlagged whether the model had the expand column before the rebuild
     * @param fireEvent whether the change is to be passed on
     */
    void onDataChanged(boolean wasFlagged, boolean fireEvent);

    /**
     * Called after the state's selection was set to destination.
     */
    void onSelected(ClearingAccount2 destination);
}
