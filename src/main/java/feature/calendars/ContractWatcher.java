package feature.calendars;

import java.util.Iterator;
import java.util.Set;

import jclient.Contract2;

import feature.contract.ContractListener;

/** Keeps the panel's contract keys (the symbols of the filtered contracts) and refreshes it. */
class ContractWatcher implements ContractListener {
    final CalendarPanel panel;

    ContractWatcher(CalendarPanel panel) {
        this.panel = panel;
    }

    public void contractsChanged(Set contracts) {
        Set keys = CalendarPanel.accessSelectedKeys(panel);
        // Cleared and refilled under the set's lock, so code locking it never sees a half-filled
        // set.
        synchronized (keys) {
            keys.clear();
            for (Iterator it = contracts.iterator(); it.hasNext();) {
                Object o = it.next();
                // Contracts give their symbol; any other element gives its string form.
                keys.add(o instanceof Contract2 ? ((Contract2) o).getSymbol() : String.valueOf(o));
            }
        }
        // Restarting the debouncer filters once after a burst of changes.
        CalendarPanel.accessRefreshDebouncer(panel).restart();
    }
}
