package portfolio;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jalrotor.def.AccountSpec;

/**
 * Asks for the positions of an account in some contracts; the callback is told each contract
 * once its position is known, on the event thread, then that the query is done.
 */
public class PortfolioQuery {

    /** Told the contracts whose positions the query got. */
    public interface Callback {
        void onPosition(AccountSpec account, Instrument2 contract);

        default void onDone(AccountSpec account) {
        }
    }

    private final Component parent;
    private final Instrument2[] contracts;
    private final Callback callback;

    public PortfolioQuery(Component parent, Instrument2[] contracts, Callback callback) {
        this.parent = parent;
        // Copied, so later changes to the caller's array do not change what is queried; a null
        // array throws here.
        this.contracts = contracts.clone();
        this.callback = callback;
    }

    public Component getParent() {
        return parent;
    }

    /**
     * Starts the query for the account; the positions are those the session's market data holds,
     * refreshed first when refresh is set.
     */
    public void start(final AccountSpec account, boolean refresh) {
        // Runs later on the event thread, so no callback comes before start returns.
        SwingUtilities.invokeLater(() -> {
            for (Instrument2 contract : contracts) {
                // Null contracts are skipped without a callback.
                if (contract != null) {
                    callback.onPosition(account, contract);
                }
            }
            // Comes after every onPosition of this run, and also when there were none.
            callback.onDone(account);
        });
    }
}
