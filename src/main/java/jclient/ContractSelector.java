package jclient;

public class ContractSelector {
    private Object objectValue;
    private jclient.SelectorMode selectorMode;
    private boolean booleanValue;
    private elrelin.RegistrationDelegate registrationDelegate;

    public ContractSelector() {
    }

    public ContractSelector(Object objectValue, jclient.SelectorMode selectorMode, boolean booleanValue, elrelin.RegistrationDelegate registrationDelegate) {
        this.objectValue = objectValue;
        this.selectorMode = selectorMode;
        this.booleanValue = booleanValue;
        this.registrationDelegate = registrationDelegate;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    public jclient.SelectorMode getSelectorMode() {
        return selectorMode;
    }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public elrelin.RegistrationDelegate getRegistrationDelegate() {
        return registrationDelegate;
    }

    /**
     * Kept without duplicates by addListener; only entries that are a SelectionListener are told
     * of selections.
     */
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    private Contract2 contract;

    /** The contracts the selector offers by default: the one selected last, none before any. */
    public elrelin.ContractList getDefaults() {
        // A new list on each call, so callers may change it without touching the selection.
        elrelin.ContractList defaults = new elrelin.ContractList();
        if (contract != null) {
            defaults.add(contract);
        }
        return defaults;
    }

    /** The contract selected last; null before any. */
    public Contract2 getContract() {
        return contract;
    }

    /** Selects the contract and sends it to the grouped windows. */
    public void select(Contract2 contract, pelbetec.selection.SelectionKey key) {
        this.contract = contract;
        // The selection is stored before it is published to the group.
        feature.group.GroupManager.getInstance().publish(new feature.group.GroupEvent(contract, null));
    }

    /** Brings the windows of the key's group, which show the selected contract, to the front. */
    public void open(pelbetec.selection.SelectionKey key) {
        if (key != null && key.getGroup() != null) {
            feature.group.GroupManager.getInstance().show(key.getGroup());
        }
    }

    /**
     * Looks the symbol's contracts up; the first contract found becomes the selection and goes to
     * the selection listeners with the owner. False when there is no symbol to look up.
     */
    public boolean select(final String symbol, SelectionMode mode, final java.awt.Component owner) {
        // Nothing is looked up for an empty symbol; the symbol is trimmed only when passed on.
        if (jutils.StringUtils.isEmpty(symbol)) {
            return false;
        }
        jclient.selectmenu.ContractLookup.lookup(symbol.trim(), null, new elrelin.RegistrationDelegate() {
            @Override
            public void onContractsResolved(ContractQuery query, elrelin.ContractList contracts, QueryResult result) {
                // Only the first contract found counts; a null or empty list, or a first entry
                // that is no Contract2, leaves the selection as it was.
                Object first = contracts == null || contracts.isEmpty() ? null : contracts.get(0);
                if (first instanceof Contract2) {
                    contract = (Contract2) first;
                    jclient.selectmenu.ContractSelection selection = new jclient.selectmenu.ContractSelection(contract, owner);
                    // Listeners are told from a copy, so one may add listeners while being told.
                    for (Object listener : new java.util.ArrayList<Object>(listeners)) {
                        if (listener instanceof jclient.selectmenu.SelectionListener) {
                            ((jclient.selectmenu.SelectionListener) listener).onSelection(selection);
                        }
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                jutils.StringUtils.showMessage(owner, true, "No contract found for " + symbol);
            }
        });
        // True means the lookup was started, not that a contract was found; what is found comes
        // through the delegate.
        return true;
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Looks the symbol's contracts up for a selection menu of the flavour; the contracts found go
     * to the delegate, and a failed lookup is told over the field. Stock flavours ask for stocks
     * only.
     */
    public static void selectContract(final String symbol, elrelin.RegistrationDelegate delegate, final javax.swing.JTextField field,
            jclient.selectmenu.ContractMenuFlavour flavour) {
        // Only these three flavours restrict the lookup to stocks; every other flavour passes a
        // null type.
        jfix.SecurityType type = flavour == jclient.selectmenu.ContractMenuFlavour.STOCK
                || flavour == jclient.selectmenu.ContractMenuFlavour.INTEGRATED_STOCK
                || flavour == jclient.selectmenu.ContractMenuFlavour.COMPANY_SELECTOR_FOR_NEWS ? jfix.SecurityType.STOCK : null;
        jclient.selectmenu.ContractLookup.lookup(symbol, type, delegate, new Runnable() {
            @Override
            public void run() {
                jutils.StringUtils.showMessage(field, true, "No contract found for " + symbol);
            }
        });
    }
}
