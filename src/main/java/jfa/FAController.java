package jfa;

import jfa.groups.ListOfAccts;

import jfix.AccountCodes;

public class FAController {

    /** Tells the order's listeners that its allocation changed; the order counts as modified. */
    public static void allocationChanged(jclient.Order order) {
        // The order is marked modified before the update fires, so listeners that read it already
        // see it as changed.
        order.setModified(true);
        order.fireUpdate();
    }

    /** Whether the name is an account code rather than the name of a group of accounts. */
    public boolean isAccount(String name) {
        // Null and empty names are never accounts. Any other name that the group-code check does
        // not claim counts as an account.
        return name != null && name.length() > 0 && !AccountCodes.isGroupCode(name);
    }

    /** The accounts the name stands for: the account itself, or none for a group it does not know. */
    public ListOfAccts getAccounts(String name) {
        // Always a new list, so callers may change it freely. It is empty for a group, a null name
        // or an empty name.
        ListOfAccts accounts = new ListOfAccts();
        if (isAccount(name)) {
            accounts.add(name);
        }
        return accounts;
    }

    /**
     * The size that is the percentage of the reference (a number, or its text), plus the base,
     * rounded down to the contract's size increment; 0 when the reference is no number.
     */
    public static double calculateQuantity(jclient.Contract2 contract, String allocation, Object reference,
            double percent, int base, Object unused1, Object unused2) {
        double referenceValue;
        if (reference instanceof Number) {
            referenceValue = ((Number) reference).doubleValue();
        } else {
            // Text is trimmed before parsing. Null, blank or non-numeric text becomes NaN, which
            // makes the method return 0 below.
            try {
                referenceValue = reference == null ? Double.NaN : Double.parseDouble(reference.toString().trim());
            } catch (NumberFormatException e) {
                referenceValue = Double.NaN;
            }
        }
        // Double.MAX_VALUE is what Model.getTargetPercent returns for a key the model lacks. Such
        // a percent gives 0 rather than a huge size.
        if (Double.isNaN(referenceValue) || percent == Double.MAX_VALUE) {
            return 0;
        }
        // The reference's sign is dropped. For example, reference -200, percent 25 and base 3 give
        // 200 * 25 / 100 + 3 = 53.
        double quantity = Math.abs(referenceValue) * percent / 100.0 + base;
        // Without a contract, or with a non-positive increment, whole units are used, so the
        // division below never divides by zero or a negative.
        double increment = contract == null || contract.getSizeIncrement() <= 0 ? 1 : contract.getSizeIncrement();
        // The 1e-9 keeps a quotient a hair under a whole number from dropping a unit. For example,
        // 0.3 / 0.1 is 2.9999999999999996 and floors to 3 only with it. With 53 and increment 5
        // the result is 50.
        return Math.floor(quantity / increment + 1e-9) * increment;
    }

    /**
     * The advisor's allocation data: the account groups and the allocation strategies. Panels
     * that show them listen for changes.
     */
    public static class FAData {
        private final java.util.List<jfa.groups.Group> groups = new java.util.ArrayList<jfa.groups.Group>();
        private final java.util.List<String> strategies = new java.util.ArrayList<String>();
        /**
         * Copy-on-write lists let the refresh loops run without the lock while panels add or
         * remove themselves.
         */
        private final java.util.List<trader.portfolio.Connection> groupListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.portfolio.Connection>();
        private final java.util.List<trader.portfolio.Connection> strategyListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.portfolio.Connection>();

        /**
         * A copy, so callers can iterate it without holding the lock while setGroups replaces the
         * list.
         */
        public synchronized jclient.AllocationManager.Groups getGroups() {
            jclient.AllocationManager.Groups copy = new jclient.AllocationManager.Groups();
            copy.addAll(groups);
            return copy;
        }

        /**
         * Volatile because it is read and written without the lock.
         */
        private volatile String selectedGroup;

        /** Makes the group of the name the one selected. */
        public void selectGroup(String name) {
            this.selectedGroup = name;
        }

        public String getSelectedGroup() {
            return selectedGroup;
        }

        /** Takes the groups the server sent; the group panels refresh. */
        public void setGroups(java.util.Collection<jfa.groups.Group> newGroups) {
            synchronized (this) {
                groups.clear();
                groups.addAll(newGroups);
            }
            // Listeners are told only after the lock is released, so a refresh that reads the data
            // from another thread is not held up.
            for (trader.portfolio.Connection listener : groupListeners) {
                listener.refresh();
            }
        }

        /** The group of the name, or null. */
        public synchronized jfa.groups.Group getGroup(String name) {
            for (jfa.groups.Group group : groups) {
                // Groups with a null name never match, not even a null name.
                if (group.getName() != null && group.getName().equals(name)) {
                    return group;
                }
            }
            return null;
        }

        /** Fills the combo with "None" and the group names. */
        public void fillGroupCombo(javax.swing.JComboBox combo) {
            combo.removeAllItems();
            combo.addItem(trader.order.entry.OrderEntryConstants.NONE_LABEL);
            // Iterates a copy, so a setGroups call during filling leaves this loop alone.
            for (jfa.groups.Group group : getGroups()) {
                combo.addItem(group.getName());
            }
        }

        public synchronized java.util.List<String> getStrategies() {
            return new java.util.ArrayList<String>(strategies);
        }

        /** Takes the strategies the server sent; the strategy panels refresh. */
        public void setStrategies(java.util.Collection<String> newStrategies) {
            synchronized (this) {
                strategies.clear();
                strategies.addAll(newStrategies);
            }
            for (trader.portfolio.Connection listener : strategyListeners) {
                listener.refresh();
            }
        }

        /** Fills the combo with an empty choice and the strategy names. */
        public void fillStrategyCombo(javax.swing.JComboBox combo) {
            combo.removeAllItems();
            combo.addItem(trader.order.entry.OrderEntryConstants.EMPTY_ITEM);
            for (String strategy : getStrategies()) {
                combo.addItem(strategy);
            }
        }

        /** Has the panels that show the groups and strategies read them again. */
        public void reload() {
            for (trader.portfolio.Connection listener : groupListeners) {
                listener.refresh();
            }
            for (trader.portfolio.Connection listener : strategyListeners) {
                listener.refresh();
            }
        }

        public void addGroupListener(trader.portfolio.Connection listener) {
            groupListeners.add(listener);
        }

        public void removeGroupListener(trader.portfolio.Connection listener) {
            groupListeners.remove(listener);
        }

        /** The simple-group panels list the same groups, chosen by key; they refresh with them. */
        public void fillSimpleGroupCombo(javax.swing.JComboBox combo) {
            fillGroupCombo(combo);
        }

        /**
         * Shares the group listener list, so simple-group panels refresh on every setGroups and
         * reload.
         */
        public void addSimpleGroupListener(trader.portfolio.Connection listener) {
            groupListeners.add(listener);
        }

        public void removeSimpleGroupListener(trader.portfolio.Connection listener) {
            groupListeners.remove(listener);
        }

        public void addStrategyListener(trader.portfolio.Connection listener) {
            strategyListeners.add(listener);
        }

        public void removeStrategyListener(trader.portfolio.Connection listener) {
            strategyListeners.remove(listener);
        }

        /**
         * Puts the open windows that show the contract (their selection holds it) into the window
         * group, so they follow the group's contract from then on.
         */
        public void addToGroup(jclient.Contract2 contract, belvalio.WindowGroup group) {
            if (contract == null || group == null) {
                return;
            }
            // Frames that are no longer displayable are skipped, so closed windows are not added
            // to the group.
            for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
                if (frame instanceof feature.group.GroupableFrame && frame.isDisplayable()
                        && frame instanceof pelbetec.selection.SelectionSource
                        && showsContract((pelbetec.selection.SelectionSource) frame, contract)) {
                    ((feature.group.GroupableFrame) frame).setGroup(group);
                    group.addWindow(frame);
                }
            }
        }

        private static boolean showsContract(pelbetec.selection.SelectionSource source, jclient.Contract2 contract) {
            pelbetec.selection.SelectionProvider provider;
            try {
                provider = source.getSelectionProvider();
            } catch (RuntimeException e) {
                return false;
            }
            pelbetec.selection.SelectionItem[] items = provider == null ? null : provider.getSelections2();
            if (items == null) {
                return false;
            }
            for (pelbetec.selection.SelectionItem item : items) {
                jclient.Contract2 shown = item == null ? null : item.getContract();
                // A match is the same instance, or the same non-zero conid. A conid of 0 is
                // treated as unknown, so two such contracts never match.
                if (shown == contract || (shown != null && shown.getConId() != 0 && shown.getConId() == contract.getConId())) {
                    return true;
                }
            }
            return false;
        }
    }
}
