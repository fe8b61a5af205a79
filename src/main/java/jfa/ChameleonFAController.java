package jfa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jfa.groups.ListOfAccts;

/**
 * The Chameleon allocation items of each advisor account: the groups (with their member accounts)
 * and the profiles an order of that account can be allocated to. Items are requested per account;
 * the callbacks waiting for an account run once its items are set.
 */
public class ChameleonFAController {

    /** The editor item shown while the items of an account are being loaded. */
    public static final String LOADING = "Loading...";

    /** The groups and profiles of one account. */
    private static final class Items {
        /**
         * Insertion-ordered, so the editor lists the groups in the order they were set.
         */
        final Map<String, ListOfAccts> groups = new LinkedHashMap<String, ListOfAccts>();
        /**
         * Keeps profiles in the order given and drops duplicate names.
         */
        final Set<String> profiles = new LinkedHashSet<String>();
    }

    private final Map<String, Items> items = new LinkedHashMap<String, Items>();
    /**
     * Callbacks waiting per account; cleared only when setAllocationItems is called for that
     * account.
     */
    private final Map<String, List<Runnable>> pending = new LinkedHashMap<String, List<Runnable>>();

    /**
     * Whether the allocation text of the order is a Chameleon allocation: it is set and, once the
     * items of the order's account are known, names one of its groups or profiles.
     */
    public static boolean isChameleonAllocation(jclient.Order order, String allocationText) {
        if (order == null || allocationText == null || allocationText.length() == 0) {
            return false;
        }
        ChameleonFAController controller = jclient.AppContext.getInstance().getChameleonFAController();
        // An order with no account maps to the null key, which the maps accept like any other key.
        String account = order.getAccount() == null ? null : order.getAccount().getAccountCode();
        if (controller == null || !controller.hasAllocationItems(account)) {
            // While the items are unknown, or there is no controller, any non-empty text counts as
            // a Chameleon allocation. Only known items can rule it out.
            return true;
        }
        return controller.isGroup(allocationText, account) || controller.isProfile(allocationText, account);
    }

    public synchronized boolean hasAllocationItems(String account) {
        return items.containsKey(account);
    }

    /**
     * Asks for the items of the account; the callback runs once they are set (at once when they
     * are known already).
     */
    public void requestAllocationItems(String account, Runnable callback) {
        synchronized (this) {
            // The check and the enqueue happen under one lock, so a callback cannot miss a
            // concurrent setAllocationItems.
            if (!items.containsKey(account)) {
                List<Runnable> list = pending.get(account);
                if (list == null) {
                    pending.put(account, list = new ArrayList<Runnable>());
                }
                list.add(callback);
                // A callback requested twice while waiting runs twice.
                return;
            }
        }
        // Runs outside the lock, so the callback can call back into the controller and does not
        // block other threads.
        callback.run();
    }

    /** Sets the groups (name to member accounts) and profiles of the account, and runs its waiting callbacks. */
    public void setAllocationItems(String account, Map<String, ListOfAccts> groups, Collection<String> profiles) {
        List<Runnable> callbacks;
        synchronized (this) {
            // Each call replaces the account's items entirely. Null groups or profiles leave that
            // part empty.
            Items accountItems = new Items();
            if (groups != null) {
                // Copies the entries, but the member lists themselves are shared with the caller.
                accountItems.groups.putAll(groups);
            }
            if (profiles != null) {
                accountItems.profiles.addAll(profiles);
            }
            items.put(account, accountItems);
            // Removed under the lock, so each waiting callback runs once. They run after the lock
            // is released.
            callbacks = pending.remove(account);
        }
        if (callbacks != null) {
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
    }

    /** Fills the editor with the groups, then the profiles, of the row's account; LOADING while they are not known. */
    public void fillEditor(veldaren.SelectionComboBox editor, jclient.ColumnRow row) {
        jclient.Order order = row == null ? null : row.getOrder();
        // A missing row, order or account looks up the null key and shows LOADING unless items
        // were set for it.
        String account = order == null || order.getAccount() == null ? null : order.getAccount().getAccountCode();
        List<String> names = new ArrayList<String>();
        synchronized (this) {
            Items accountItems = items.get(account);
            if (accountItems == null) {
                names.add(LOADING);
            } else {
                names.addAll(accountItems.groups.keySet());
                names.addAll(accountItems.profiles);
            }
        }
        // The editor is filled outside the lock, from a snapshot taken under it.
        editor.setItems(names);
    }

    public synchronized boolean isGroup(String name, String account) {
        Items accountItems = items.get(account);
        // A null name is never a group.
        return accountItems != null && name != null && accountItems.groups.containsKey(name);
    }

    /** The member accounts of the group of the account; an empty list for an unknown group. */
    public synchronized ListOfAccts getGroupMembers(String name, String account) {
        Items accountItems = items.get(account);
        // Always a fresh list, so changes by the caller do not reach the stored group. An unknown
        // group or account gives an empty list.
        ListOfAccts members = new ListOfAccts();
        if (accountItems != null && accountItems.groups.get(name) != null) {
            members.addAll(accountItems.groups.get(name));
        }
        return members;
    }

    public synchronized boolean isProfile(String name, String account) {
        Items accountItems = items.get(account);
        // A null name is never a profile.
        return accountItems != null && name != null && accountItems.profiles.contains(name);
    }
}
