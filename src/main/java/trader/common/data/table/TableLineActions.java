package trader.common.data.table;

/**
 * The line edits a table offers to the add-line and delete-line hotkeys.
 */
public interface TableLineActions {
    /**
     * Run by the add-line hotkey; deleteLine is run by the delete-line hotkey.
     */
    void addLine();

    void deleteLine();
}
