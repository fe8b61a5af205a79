package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractDetailsListener;
import trader.common.data.ContractUpdateListener;

/**
 * The company data of the contract shown: when the contract changes its details are taken at once
 * when known, else asked of the details service; listeners hear each change.
 */
class OrderEntryKind {
    private final AppContext app;
    private final DetailsHandler detailsHandler = new DetailsHandler(this);
    private final ContractUpdateListener updateListener = new CompanyDataListener(this);
    /**
     * Copy-on-write lets a listener add or remove listeners while fireChanged is looping, without
     * a ConcurrentModificationException; that loop keeps the old list.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private Contract2 contract;
    private Contract2 details;

    OrderEntryKind(AppContext app) {
        this.app = app;
    }

    /** Shows the contract's company data. */
    void show(Contract2 contract) {
        // The update listener does the work, so show() and contract updates go through one path.
        updateListener.onUpdate(contract);
    }

    Contract2 getContract() {
        return contract;
    }

    /** The details of the contract shown; null until they came. */
    Contract2 getDetails() {
        return details;
    }

    void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        // Listeners are called in the order they were added; one that throws stops the rest.
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    /**
     * Only the contract changes; the old details stay, and no listener hears of it until reset or
     * new details.
     */
    static void setContract(OrderEntryKind owner, Contract2 contract) {
        owner.contract = contract;
    }

    /** Forgets the details of the previous contract. */
    static void reset(OrderEntryKind owner) {
        // Details are cleared before listeners run, so they see null and not the previous
        // contract's details.
        owner.details = null;
        owner.fireChanged();
    }

    static DetailsHandler getDetailsHandler(OrderEntryKind owner) {
        return owner.detailsHandler;
    }

    static AppContext getApp(OrderEntryKind owner) {
        return owner.app;
    }

    /** Takes the details of the contract shown; those of a contract no longer shown are dropped. */
    static class DetailsHandler implements ContractDetailsListener {
        private final OrderEntryKind owner;

        DetailsHandler(OrderEntryKind owner) {
            this.owner = owner;
        }

        void handle(Contract2 data) {
            // Matched by identity: details count only when they are the very object now shown, so
            // a late reply for an earlier contract is dropped.
            if (data == null || data != owner.contract) {
                return;
            }
            owner.details = data;
            owner.fireChanged();
        }

        public void detailsReceived(Contract2 contractDetails) {
            handle(contractDetails);
        }

        public void detailsRejected(String reason) {
            // A rejection is only logged; details stay null and listeners hear nothing.
            StringUtils.logError("No details for " + owner.contract + ": " + reason);
        }
    }
}
