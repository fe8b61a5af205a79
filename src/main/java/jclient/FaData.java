package jclient;

/**
 * Returned by {@link AppContext#getFaData()}: the advisor's data the rebalance tool reads, the
 * account groups of the session and the accounts each one holds.
 */
public class FaData {

    /** Name of the group that stands for every account of the advisor. */
    public static final String ALL = "All";

    private final Models models = new Models();
    private final jutils.ChangeSupport modelListeners = new jutils.ChangeSupport();
    /**
     * Volatile, so a mark set on one thread is seen by isModified on another; nothing here clears
     * it.
     */
    private volatile boolean modified;

    /** The account models of the session, by name. */
    public Models getModels() {
        return models;
    }

    /** Marks the models changed since they were last saved. */
    public void markModified() {
        // The model listeners are not told; fireModelsChanged does that.
        modified = true;
    }

    public boolean isModified() {
        return modified;
    }

    /** The listeners told when models were added or changed. */
    public jutils.ChangeSupport getModelListeners() {
        return modelListeners;
    }

    /** Tells the model listeners that the models changed. */
    public void fireModelsChanged() {
        // The event's source is this FaData.
        modelListeners.fire(new javax.swing.event.ChangeEvent(this));
    }

    /** The models of the session's accounts, kept with the session's account list. */
    public static class Models {
        /** The model of the name; null when there is none. */
        public jfa.models.Model find(String name) {
            // Reads the session's account list on each call; nothing is kept in this object.
            return AppContext.getInstance().getAccounts().models().get(name);
        }

        /** Keeps the model under its name. */
        public void add(jfa.models.Model model) {
            AppContext.getInstance().getAccounts().models().putByName(model.getName(), model);
        }
    }

    /** The account groups of the session. */
    public AllocationManager.Groups getGroups() {
        return AppContext.getInstance().getGroupManager().getGroups();
    }

    /** The account codes of the group of the name; every account of the session for "All". */
    public java.util.List<String> getAccounts(String groupName) {
        // Matched ignoring case, so "all" and "ALL" also mean every account.
        if (ALL.equalsIgnoreCase(groupName)) {
            return new java.util.ArrayList<String>(AppContext.getInstance().getAccounts().getAccountList());
        }
        jfa.groups.Group group = getGroups().find(groupName);
        // An unknown group gives an empty list, not null; either way a new list the caller may
        // change.
        return group == null ? new java.util.ArrayList<String>() : new java.util.ArrayList<String>(group.getAccountNames());
    }

    /**
     * Asks for the advisor's data again, as after orders that change the accounts' positions; the
     * groups are read from the session each time, so nothing is cached here to drop.
     */
    public void requestUpdate() {
        AppContext.getInstance().getGroupManager().reload();
    }
}
