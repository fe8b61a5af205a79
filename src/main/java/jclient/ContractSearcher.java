package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import elrelin.SearchListener;
import elrelin.SearchResults;

/**
 * Searches the session's contracts by description for a panel. The contracts found go to the
 * panel when it is a SearchListener; when none are found the callback is told as well.
 */
public class ContractSearcher {
    private Object contractOrderPanel;
    private ActionListener callback;

    public ContractSearcher() {
    }

    public ContractSearcher(Object contractOrderPanel) {
        this.contractOrderPanel = contractOrderPanel;
    }

    public Object getContractOrderPanel() {
        return contractOrderPanel;
    }

    /** Told, with the symbol as command, when a search finds nothing. */
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    /** Searches the contracts the session knows for the request and hands on what is found. */
    public SearchResults search(SearchRequest request, SearchContext context) {
        SearchResults results = new SearchResults();
        java.util.List all = AppContext.getInstance().getContractRegistry().getAllContracts();
        if (all != null) {
            // Iterates a copy, so contracts the registry gains or loses meanwhile do not disturb
            // the loop; entries that are not Contract2 are skipped.
            for (Object o : new java.util.ArrayList(all)) {
                if (o instanceof Contract2 && request.matches((Contract2) o)) {
                    results.add((Contract2) o);
                }
            }
        }
        // The panel is told even when nothing was found, and before the callback.
        if (contractOrderPanel instanceof SearchListener) {
            ((SearchListener) contractOrderPanel).onResults(context, results, request);
        }
        // The callback hears only of empty searches, with the request's symbol as the command.
        if (results.size() == 0 && callback != null) {
            callback.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, request.getSymbol()));
        }
        return results;
    }
}
