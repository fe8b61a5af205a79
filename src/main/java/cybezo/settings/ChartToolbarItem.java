package cybezo.settings;

import com.ib.chart.action.ChartActionCatalog;

/**
 * A chart toolbar item: the chart action it runs, saved by the action's id.
 */
public class ChartToolbarItem extends ToolbarItem {

    private int m_actionId;

    /** For loading from the settings. */
    public ChartToolbarItem() {
        // Starts on the default action until the loaded id is set.
        this(ChartActionCatalog.DEFAULT_ACTION);
    }

    public ChartToolbarItem(ChartAction action) {
        m_actionId = action.getId();
    }

    public int getActionId() { return m_actionId; }

    public void setActionId(int actionId) { m_actionId = actionId; }

    /** The action of the saved id; the default action when the id is not known. */
    public ChartAction getAction() {
        // Linear search of the catalog on each call.
        for (ChartAction action : ChartActionCatalog.ALL_ACTIONS) {
            if (action.getId() == m_actionId) {
                return action;
            }
        }
        // An id no catalog action has falls back here, while m_actionId keeps the saved id.
        return ChartActionCatalog.DEFAULT_ACTION;
    }
}
