package trader.tab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.WindowGroup;

import feature.group.GroupContext;
import feature.group.GroupListener;

import trader.common.tag.ActionTag;

/**
 * A trade window that collects pages of one kind, such as news articles.
 */
public class TabFrame extends TradeWindow implements GroupContext {

    /** Where the window is in its life: restoring while the saved workspace is being rebuilt. */
    public static class WindowState {
        private boolean restoring;

        public boolean isRestoring() {
            return restoring;
        }

        public void setRestoring(boolean restoring) {
            this.restoring = restoring;
        }
    }

    private final List<GroupListener> groupListeners = new CopyOnWriteArrayList<GroupListener>();
    private final WindowState state = new WindowState();
    private boolean embedded;
    private ActionTag windowTag;
    private JPanel actionBar;

    public TabFrame(String title) {
        super(title);
    }

    /** Shows the page's current title and refreshes the window. */
    public void updateTab(TabItem item) {
        refresh(item);
    }

    /** Not getState(): the frame's own getState() gives its iconified state. */
    public WindowState getWindowState() {
        return state;
    }

    /** Whether the window sits inside another window rather than on its own. */
    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /** Tags the window with the kind of page it shows. */
    public void setWindowTag(ActionTag tag) {
        this.windowTag = tag;
        // The tag is also added to the window's own tags.
        addTag(tag);
    }

    public ActionTag getWindowTag() {
        return windowTag;
    }

    /** Adds a button for the action to the window's toolbar. */
    public void addToolbarAction(Action action) {
        // The bar is made and installed with the first action only; later actions only add buttons
        // to it.
        if (actionBar == null) {
            actionBar = new JPanel();
            actionBar.setOpaque(false);
            setToolbarPanel(actionBar);
        }
        actionBar.add(new JButton(action));
        refresh();
    }

    /** Shows the panel (such as a news search field) in the window's filter area. */
    public void setDetailPanel(JComponent panel) {
        // Each call makes a new holder, so the panel is centered in it and the holder is not
        // see-through.
        JPanel holder = new JPanel(new java.awt.BorderLayout());
        holder.setOpaque(false);
        holder.add(panel, java.awt.BorderLayout.CENTER);
        setFiltersPanel(holder);
    }

    public void refreshTitle() {
        refreshTab();
    }

    public void addGroupListener(GroupListener listener) {
        // A listener added twice is kept once, so it hears each change only once.
        if (!groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(GroupListener listener) {
        groupListeners.remove(listener);
    }

    /** A change of group is told to the group listeners. */
    @Override
    public void setWindowGroup(WindowGroup group) {
        // Read before the change, so listeners get both groups.
        WindowGroup old = getWindowGroup();
        super.setWindowGroup(group);
        // If the superclass constructor calls this, the list is still null, since fields are set
        // after it returns. An unchanged group tells nobody.
        if (groupListeners == null || old == getWindowGroup()) {
            return;
        }
        for (GroupListener listener : groupListeners) {
            listener.onGroupChanged(this, old, getWindowGroup());
        }
    }
}
