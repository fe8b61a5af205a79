package feature.group;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jclient.AppContext;
import jclient.ManagedFrame;

import trader.common.Icon2;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * A client frame that belongs to a window group. Changing the group tells the group listeners of
 * the frame and then the frame itself.
 */
public abstract class GroupableFrame extends ManagedFrame implements GroupMemberWindow, GroupFrame {
    private final String name;
    /**
     * Copy-on-write, so a listener may remove itself while setGroup is telling the listeners.
     */
    private final List<GroupListener> groupListeners = new CopyOnWriteArrayList<GroupListener>();
    private WindowGroup group = WindowGroup.GROUP_NONE;
    private final WindowConfiguration windowConfiguration = new WindowConfiguration();

    protected GroupableFrame(AppContext context, String title, String name, Icon2 icon, trader.common.WindowCategory category) {
        this(context, title, name, icon);
        // Set after the other constructor returns, so the category is still null during that
        // constructor's setup.
        this.category = category;
    }

    protected GroupableFrame(AppContext context, String title, String name, Icon2 icon) {
        super(context, title, icon);
        this.name = name;
        setName(name);
        // The frame closes only through the listener below: canClose must agree before
        // onWindowClosing runs.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                if (canClose()) {
                    // A close by the user passes true and reason 0.
                    onWindowClosing(true, 0);
                }
            }

            @Override
            public void windowIconified(WindowEvent e) {
                onMinimized();
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
                onRestored();
            }
        });
    }

    /** Whether the frame may close now; asked before onWindowClosing. */
    protected boolean canClose() {
        return true;
    }

    /** Closes the frame; subclasses save their settings first. */
    protected void onWindowClosing(boolean userAction, int reason) {
        dispose();
    }

    protected void onMinimized() {
    }

    protected void onRestored() {
    }

    /** Copies the frame's state into its settings. */
    public void scrapeSettings() {
    }

    /** Applies the frame's settings to its state. */
    public void applySettings() {
    }

    public ActionTag getTag() {
        return ActionTags.EMPTY;
    }

    public ActionTag getHelpTag() {
        return getTag();
    }

    /** Keeps the frame's bounds and visibility in its window configuration. */
    public void storeLayout() {
        windowConfiguration.setX(getX());
        windowConfiguration.setY(getY());
        windowConfiguration.setWidth(getWidth());
        windowConfiguration.setHeight(getHeight());
        windowConfiguration.setVisible(isVisible());
    }

    /** Gives the frame the bounds kept in its window configuration; without a kept size, its default size. */
    public void applyLayout() {
        // A width or height of zero or less means no size was kept; then the default size is used
        // and the position left as it is.
        if (windowConfiguration.getWidth() <= 0 || windowConfiguration.getHeight() <= 0)
            setSize(getDefaultSize());
        else setBounds(windowConfiguration.getX(), windowConfiguration.getY(),
                windowConfiguration.getWidth(), windowConfiguration.getHeight());
    }

    /** Same as getWindowConfiguration. */
    public WindowConfiguration getConfiguration() {
        return getWindowConfiguration();
    }

    public WindowConfiguration getWindowConfiguration() {
        return windowConfiguration;
    }

    /** One of the JRootPane decoration styles. */
    public void setFrameDecoration(int style) {
        getRootPane().setWindowDecorationStyle(style);
    }

    /** The name the frame is saved and found under. */
    public String getFrameName() {
        return name;
    }

    @Override
    public WindowGroup getGroup() {
        return group;
    }

    @Override
    public WindowGroup getWindowGroup() {
        return group;
    }

    public void setGroup(WindowGroup newGroup) {
        WindowGroup oldGroup = group;
        // Null becomes GROUP_NONE, so getGroup never returns null.
        group = newGroup == null ? WindowGroup.GROUP_NONE : newGroup;
        // Compared by identity; setting the same group again tells nobody. Listeners hear first,
        // then the frame's own onGroupChanged.
        if (oldGroup != group) {
            for (GroupListener listener : groupListeners) {
                listener.onGroupChanged(this, oldGroup, group);
            }
            onGroupChanged(oldGroup, group);
        }
    }

    /** Called after the frame has moved from one group to another. */
    protected void onGroupChanged(WindowGroup oldGroup, WindowGroup newGroup) {
    }

    @Override
    public void addGroupListener(GroupListener listener) {
        // Null and duplicates are ignored, so each listener hears a change once.
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    @Override
    public void removeGroupListener(GroupListener listener) {
        groupListeners.remove(listener);
    }

    private trader.common.WindowCategory category;
    private veldaren.plaf.FrameStateTracker frameState;
    private veldaren.ThemeTracker themeTracker;
    private int frameStyle;

    /** The kind of window, or null when the frame was not given one. */
    public trader.common.WindowCategory getWindowCategory() {
        return category;
    }

    /** Tracks the frame's active state and settled bounds; made and registered on first use. */
    public synchronized veldaren.plaf.FrameStateTracker getFrameState() {
        // Created once; synchronized so two first callers cannot make and register two trackers.
        if (frameState == null) {
            frameState = new veldaren.plaf.FrameStateTracker(this);
            addWindowListener(frameState);
            addWindowStateListener(frameState);
            addComponentListener(frameState);
        }
        return frameState;
    }

    /** Keeps the frame's components on the tracker's theme. */
    public void installThemeTracker(veldaren.ThemeTracker tracker) {
        this.themeTracker = tracker;
    }

    public veldaren.ThemeTracker getThemeTracker() {
        return themeTracker;
    }

    /** The style of the frame's own title bar; 0 is the plain one. */
    public void setFrameStyle(int style) {
        this.frameStyle = style;
        // Also put on the root pane as the frameStyle client property, where the title bar's
        // painting can read it.
        getRootPane().putClientProperty("frameStyle", Integer.valueOf(style));
    }

    public int getFrameStyle() {
        return frameStyle;
    }

    /** Grouped frames may minimize their whole group from the title bar. */
    @Override
    public boolean canMinimizeGroup() {
        // True for any group but GROUP_NONE, compared by identity.
        return group != WindowGroup.GROUP_NONE;
    }
}
