/*
 * Finds a later contract for a dated one. start() asks ContractLookup for the symbol's contracts
 * of the target type. pick keeps those with the same symbol and a strictly later expiry, and also
 * the same exchange when keepExchange is set, one contract per expiry. It sorts them and counts
 * monthsAhead expiries forward. The contract found goes to the callback, with the transmit flag,
 * on the Swing event thread; when none fits, only a warning is logged and the callback is never
 * called.
 */
package feature.contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.Contract2;
import jclient.ContractQuery;
import jclient.QueryResult;
import jclient.selectmenu.ContractLookup;

import jfix.SecurityType;

import jutils.StringUtils;

/**
 * Finds the contract that follows a dated contract: the symbol's contracts of the target type are
 * looked up, and the one whose expiry comes the given number of expiries after the contract's is
 * handed to the callback on the event thread.
 */
public class NextContractLookup implements RegistrationDelegate {

    /** Told the contract found. */
    public interface Callback {
        void onNextContract(Contract2 next, boolean transmit);
    }

    private final Contract2 contract;
    private final Callback callback;
    private final SecurityType target;
    private final int monthsAhead;
    private final boolean keepExchange;
    private final boolean transmit;

    private NextContractLookup(Contract2 contract, Callback callback, SecurityType target, int monthsAhead,
            boolean keepExchange, boolean transmit) {
        this.contract = contract;
        this.callback = callback;
        this.target = target;
        // Clamped so that 0 or a negative count means the very next expiry, which keeps the list
        // index at 0 or above.
        this.monthsAhead = Math.max(1, monthsAhead);
        this.keepExchange = keepExchange;
        this.transmit = transmit;
    }

    public static NextContractLookup create(Contract2 contract, Callback callback, SecurityType target, int monthsAhead,
            boolean keepExchange, boolean transmit) {
        return new NextContractLookup(contract, callback, target, monthsAhead, keepExchange, transmit);
    }

    public void start() {
        // A null target searches the contract's own security type.
        ContractLookup.lookup(contract.getSymbol(), target != null ? target : contract.getSecType(), this,
                () -> StringUtils.warn("No contracts found for " + contract.getSymbol()));
    }

    @Override
    public void onContractsResolved(ContractQuery query, ContractList contracts, QueryResult result) {
        // pick runs on whichever thread delivers the result; only the callback is moved to the
        // event thread.
        final Contract2 next = pick(contracts);
        if (next == null) {
            StringUtils.warn("No next contract for " + contract.getSymbol());
            return;
        }
        SwingUtilities.invokeLater(() -> callback.onNextContract(next, transmit));
    }

    /** The contract the given number of expiries after the current one; null when there is none. */
    private Contract2 pick(ContractList contracts) {
        String expiry = contract.getExpiry();
        if (contracts == null || StringUtils.isEmpty(expiry)) {
            return null;
        }
        List<Contract2> later = new ArrayList<Contract2>();
        for (int i = 0; i < contracts.size(); i++) {
            if (!(contracts.get(i) instanceof Contract2)) {
                continue;
            }
            Contract2 candidate = (Contract2) contracts.get(i);
            // Expiries are compared as strings, so they must share one format; e.g. "20240315"
            // counts as later than "20240215".
            if (!StringUtils.areEqual(candidate.getSymbol(), contract.getSymbol())
                    || StringUtils.isEmpty(candidate.getExpiry())
                    || candidate.getExpiry().compareTo(expiry) <= 0
                    || (keepExchange && !StringUtils.areEqual(candidate.getExchange(), contract.getExchange()))) {
                continue;
            }
            // The first candidate seen for an expiry is kept, and later ones with the same expiry
            // are dropped.
            if (later.stream().noneMatch(c -> c.getExpiry().equals(candidate.getExpiry()))) {
                later.add(candidate);
            }
        }
        Collections.sort(later, (a, b) -> a.getExpiry().compareTo(b.getExpiry()));
        // E.g. for expiry 202403 with later expiries 202404, 202405 and 202406, a monthsAhead of 2
        // picks 202405 and a monthsAhead of 4 gives null.
        return later.size() >= monthsAhead ? later.get(monthsAhead - 1) : null;
    }
}
