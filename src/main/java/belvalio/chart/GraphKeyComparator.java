package belvalio.chart;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders graph keys the way the chart lists its graphs: the primary graph first, then the others
 * in the order they were added.
 */
public class GraphKeyComparator implements Comparator {

    private final TwsGraphSettingsMap m_graphs;
    private final List m_order;

    public GraphKeyComparator(TwsGraphSettingsMap graphs) {
        m_graphs = graphs;
        // The order is a snapshot taken here. Keys added later get Integer.MAX_VALUE, so they sort
        // last and tie with each other.
        m_order = new ArrayList(graphs.keySet());
    }

    public int compare(Object o1, Object o2) {
        boolean primary1 = isPrimary(o1);
        boolean primary2 = isPrimary(o2);
        // The primary graph goes first. Between two graphs of the same kind, the snapshot order
        // decides.
        if (primary1 != primary2) {
            return primary1 ? -1 : 1;
        }
        return Integer.compare(indexOf(o1), indexOf(o2));
    }

    private boolean isPrimary(Object key) {
        TwsGraphSettings graph = m_graphs.get(key);
        return graph != null && graph.isPrimary();
    }

    private int indexOf(Object key) {
        int index = m_order.indexOf(key);
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
