package feature.group;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionTarget;

/**
 * Hands the contract selected in one window on to the windows and panels that follow the group.
 * Windows add the manager as a selection source; each new selection reaches the group listeners
 * and members.
 */
public class GroupManager implements SelectionTarget {
    private static final GroupManager INSTANCE = new GroupManager();

    /**
     * Copy-on-write, so listeners and members may add or remove themselves during publish without
     * breaking the loop.
     */
    private final List<GroupListener> listeners = new CopyOnWriteArrayList<GroupListener>();
    private final List<GroupMember> members = new CopyOnWriteArrayList<GroupMember>();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    public static GroupManager instance() {
        return INSTANCE;
    }

    public void addListener(GroupListener listener) {
        // Null and duplicates are ignored, so each listener is told once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GroupListener listener) {
        listeners.remove(listener);
    }

    public void addMember(GroupMember member) {
        if (member != null && !members.contains(member)) {
            members.add(member);
        }
    }

    public void removeMember(GroupMember member) {
        members.remove(member);
    }

    public void register(GroupMember member) {
        addMember(member);
    }

    public void unregister(GroupMember member) {
        removeMember(member);
    }

    /**
     * Asked for from a grouped window's title bar. Choosing a group is done by the window's own
     * group selector; the manager keeps no menu of its own.
     */
    /** Brings every trade window of the group to the front. */
    public void show(WindowGroup group) {
        // Only windows still displayable are shown; groups are compared by identity.
        for (trader.tab.TradeWindow window : new trader.tab.TabFrames().windows()) {
            if (window.getWindowGroup() == group && window.isDisplayable()) {
                window.setVisible(true);
                window.toFront();
            }
        }
    }

    public void showGroupMenu(WindowGroup group) {
    }

    @Override
    public void applySelection(SelectionContext selection) {
        publish(selection);
    }

    /** Sends the first selected item's contract and order to every listener and member. */
    public void publish(SelectionContext selection) {
        SelectionItem[] items = selection != null ? selection.getItems() : null;
        // Nothing is published for a null or empty selection or a null first item; later items are
        // never used.
        if (items == null || items.length == 0 || items[0] == null) {
            return;
        }
        publish(new GroupEvent(items[0].getContract(), items[0].getOrder()));
    }

    public void publish(GroupEvent event) {
        for (GroupListener listener : listeners) {
            // A listener that is also a registered member is skipped here and told in the member
            // loop below, so it hears each event once.
            if (!(listener instanceof GroupMember && members.contains(listener))) {
                listener.onGroupEvent(event);
            }
        }
        for (GroupMember member : members) {
            // An event without a contract reaches every member; otherwise only the members that
            // allow its contract.
            if (event.getContract() == null || member.isContractAllowed(event.getContract())) {
                member.updateGroup(event, event.getCategory());
            }
        }
    }
}
