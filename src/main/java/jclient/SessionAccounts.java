package jclient;

/**
 * Returned by {@link AppContext#getAccounts()}. As a collection it holds the names of the
 * session's accounts.
 */
public class SessionAccounts extends java.util.AbstractCollection<String> {

    /**
     * Kept apart from the account set: setNames does not change what the collection holds, and
     * names() returns null until set.
     */
    private java.util.List names;
    private boolean modelsHidden;
    private boolean models;

    public java.util.List names() {
        return names;
    }

    public void setNames(java.util.List names) {
        this.names = names;
    }

    public boolean isModelsHidden() {
        return modelsHidden;
    }

    public void setModelsHidden(boolean modelsHidden) {
        this.modelsHidden = modelsHidden;
    }

    public boolean hasModels() {
        return models;
    }

    public void setModels(boolean models) {
        this.models = models;
    }

    /**
     * Insertion ordered, so iteration and getAccountList keep the order names were added; a name
     * added twice stays once, at its first place.
     */
    private final java.util.Set<String> accountNames = new java.util.LinkedHashSet<String>();
    private final java.util.Set<String> groupNames = new java.util.LinkedHashSet<String>();

    public void addAccount(String name) {
        accountNames.add(name);
    }

    public void addGroup(String name) {
        groupNames.add(name);
    }

    public boolean isAccountName(String name) {
        return accountNames.contains(name);
    }

    public boolean isGroupName(String name) {
        return groupNames.contains(name);
    }

    /** The names of the session's accounts as a list of account codes, in the order they were added. */
    public jfa.groups.ListOfAccts getAccountList() {
        jfa.groups.ListOfAccts list = new jfa.groups.ListOfAccts();
        list.addAll(accountNames);
        return list;
    }

    /** The names of the session's accounts, in the order they were added. */
    public java.util.Set<String> accountNames() {
        // A read-only view, not a copy: later addAccount calls show through it.
        return java.util.Collections.unmodifiableSet(accountNames);
    }

    /** The ids of the session's accounts. */
    public java.util.Set<String> getAccountIds() {
        return accountNames();
    }

    /** True for a known account or group. */
    public boolean contains(String name) {
        // Unlike iteration and size, this is also true for group names, so contains can be true
        // for a name the iterator never yields.
        return isAccountName(name) || isGroupName(name);
    }

    @Override
    public java.util.Iterator<String> iterator() {
        // Iterates the read-only view, so remove on the iterator throws rather than dropping an
        // account.
        return accountNames().iterator();
    }

    @Override
    public int size() {
        return accountNames.size();
    }

    /** The account spec the session shows now. */
    public jalrotor.def.AccountSpec currentSpec() {
        return AppContext.getCurrentAccount();
    }

    private final ModelList models2 = new ModelList();

    /** The account models of the session. */
    public ModelList models() {
        return models2;
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners during accountChanged without
     * disturbing the loop; such changes count from the next call.
     */
    private final java.util.List<jalrotor.AccountListener> accountListeners = new java.util.concurrent.CopyOnWriteArrayList<jalrotor.AccountListener>();

    public void addAccountListener(jalrotor.AccountListener listener) {
        accountListeners.add(listener);
    }

    public void removeAccountListener(jalrotor.AccountListener listener) {
        accountListeners.remove(listener);
    }

    /** Tells the account listeners that the current account is now the given one. */
    public void accountChanged(jalrotor.def.AccountSpec spec) {
        // One event is shared by all listeners.
        jalrotor.ModelEvent event = new jalrotor.ModelEvent(spec);
        for (jalrotor.AccountListener listener : accountListeners) {
            listener.onAccountChange(event);
        }
    }
}
