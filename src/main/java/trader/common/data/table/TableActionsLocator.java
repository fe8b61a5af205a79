package trader.common.data.table;

/**
 * A component whose table lets hotkeys add and delete lines.
 */
public interface TableActionsLocator {
    /**
     * The actions that the hotkeys call on this component's table.
     */
    TableLineActions getActions();
}
