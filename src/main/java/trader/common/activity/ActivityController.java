package trader.common.activity;

import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.ActionEventListener;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Selection;

import belvalio.IContentProvider;

import jtable.layout.TableLayout;

import veldaren.JtsSplitPane;

import jutils.StringUtils;

import trader.action.ActivityAction;
import trader.action.ActivityHandlerAction;
import trader.action.ActivitySectionAction;
import trader.action.ConfigureAction;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.OrderOptions;
import trader.order.OrderModel;

import obtator.trader.common.ConditionComponent;

/**
 * Forwards every call to a delegate chosen once in the constructor, either ActivityController2 or
 * ActivityDelegate.NONE, so callers need no mode checks.
 */
public class ActivityController {
    private ActivityDelegate delegate;

    public boolean isActivityEnabled() {
        return isActivityMode();
    }

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    /**
     * Returns true if the delegate is an {@link ActivityController2}.
     */
    public boolean isActivityMode() {
        return delegate instanceof ActivityController2;
    }

    /**
     * Returns activity instance.
     */
    public ActivityController2 getActivityView() {
        // This cast throws ClassCastException unless isActivityMode() is true.
        return (ActivityController2) delegate;
    }

    /**
     * Create controller
     */
    public ActivityController(ActivityHost host) {
        // The mode is read only here; a later mode change does not swap the delegate.
        delegate = getClient().getMode().allowsActivitySection() ? new ActivityController2(host) : ActivityDelegate.NONE;
    }

    public void destroyDelegate() {
        // With the flag set, the cast happens even when the delegate is not a ConditionComponent.
        if (FilterChangeBroadcaster.flag || delegate instanceof ConditionComponent) {
            ((ConditionComponent) delegate).destroy();
        }
    }

    public void setFont(Font font) {
        delegate.setFont(font);
    }

    public void setVisibleFlag(boolean visible) {
        delegate.setVisibleFlag(visible);
    }

    public void getPanel() {
        delegate.getPanel();
    }

    public boolean isKeyHandled(Contract2 contract) {
        return delegate.isKeyHandled(contract);
    }

    public void initDelegate() {
        delegate.init();
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public void handleEvent(Order order, int eventType) {
        delegate.handleEvent(order, eventType);
    }

    public void refreshDelegate() {
        delegate.refresh();
    }

    public void updateDelegate() {
        delegate.update();
    }

    /** Checks the data of the section; a bad entry sets TableFlags.invalidData. */
    public void validate() {
        delegate.validate();
    }

    public void addSelection(Selection selection) {
        delegate.addSelection(selection);
    }

    public void removeSelection(Selection selection) {
        delegate.removeSelection(selection);
    }

    private final java.util.Map<pelbetec.selection.SelectionProvider, Selection> providerSelections =
            new java.util.IdentityHashMap<pelbetec.selection.SelectionProvider, Selection>();

    /** Adds the window's current selection, as one fixed selection per selection manager. */
    public void addSelection(pelbetec.selection.SelectionProvider provider) {
        Selection selection = Selection.of(provider.getItems());
        providerSelections.put(provider, selection);
        addSelection(selection);
    }

    public void removeSelection(pelbetec.selection.SelectionProvider provider) {
        Selection selection = providerSelections.remove(provider);
        if (selection != null) {
            removeSelection(selection);
        }
    }

    public ActivityAction getActionTarget() {
        return delegate.getActionTarget();
    }

    public OrderModel wrapOrder(OrderModel order) {
        return delegate.wrapOrder(order);
    }

    public OrderModel wrapOrder(OrderModel order, OrderOptions options) {
        return delegate.wrapOrder(order, options);
    }

    public DividerAdjuster createDividerPanel(JtsSplitPane splitPane) {
        return delegate.createDividerPanel(splitPane);
    }

    /**
     * Outside activity mode, this returns the shared ConfigureAction.NONE rather than null.
     */
    public ConfigureAction createAction(HotkeyHandler hotkeyHandler) {
        return isActivityMode()
                ? new ActivityHandlerAction(hotkeyHandler, getActivityView().getHandlerTarget())
                : ConfigureAction.NONE;
    }

    public ConfigureAction getSectionAction() {
        return isActivityMode()
                ? new ActivitySectionAction(getActivityView().getSectionTarget())
                : ConfigureAction.NONE;
    }

    public ActivitySection getSection() {
        return delegate.getSection();
    }

    public ConditionComponent createHotkeyMenu(HotkeyMgr hotkeyMgr) {
        return delegate.createHotkeyMenu(hotkeyMgr);
    }

    public ConditionComponent createFocusMenu(FocusListener focusListener) {
        return delegate.createFocusMenu(focusListener);
    }

    public void clearDelegate() {
        delegate.clear();
    }

    public void setActiveFlag(boolean active) {
        delegate.setActiveFlag(active);
    }

    public void handleOrder(Order order) {
        delegate.handleOrder(order);
    }

    public void setListener(ActionEventListener listener) {
        delegate.setListener(listener);
    }

    public void resetDelegate() {
        delegate.reset();
    }

    public ActivityView createView(IContentProvider provider, Layout layout) {
        return createView(provider, layout, TableLayout.DEFAULT);
    }

    public ActivityView createView(IContentProvider provider, Layout layout, ConfigureAction[] actions) {
        return createView(provider, layout, TableLayout.DEFAULT, actions);
    }

    public ActivityView createView(IContentProvider provider, Layout layout, TableLayout tableLayout) {
        return createView(provider, layout, tableLayout, null);
    }

    /**
     * Outside activity mode (and without the flag), it logs a warning and returns null, so callers
     * must handle a null view.
     */
    public ActivityView createView(IContentProvider provider, Layout layout, TableLayout tableLayout, ConfigureAction[] actions) {
        ActivityView view = null;
        if (!FilterChangeBroadcaster.flag && !isActivityMode()) {
            StringUtils.warning("Should not be used in this mode:" + getClient().getMode());
            return view;
        }
        view = getActivityView().createView(provider, layout, tableLayout, actions);
        return view;
    }

    public boolean isEnabled() {
        return isActivityEnabled();
    }

    /** Turns the pink (warning) background of the activity tables on or off. */
    public void setPink(boolean pink) {
        if (isActivityMode()) {
            getActivityView().goPink(pink);
        }
    }

    /** Same as setFont: the font of the activity tables. */
    public void applyFont(Font font) {
        setFont(font);
    }

    /** Shows or hides the activity section. */
    public void setExpanded(boolean expanded) {
        setVisibleFlag(expanded);
    }

    /** The activity log of a window, shown in the given component. */
    public ActivityModel createModel(java.awt.Component view) {
        return new ActivityModel(view);
    }

    /** Whether the activity view has been created. */
    public boolean isCreated() {
        return isActivityMode() && getActivityView().getView() != null;
    }

    public ActivityController2 getPanels() {
        return getActivityView();
    }

    /** Whether the created activity view shows its toolbar. */
    public boolean isToolbarShown() {
        return isCreated() && getActivityView().getView().getToolbar() != null;
    }

    /** The created activity view, or null outside activity mode. */
    public ActivityView getController() {
        return isActivityMode() ? getActivityView().getView() : null;
    }

    /** The activity part of a tab around the given split pane, which may be null. */
    public ActivityPanel createPanel(java.awt.Component splitPane) {
        return new ActivityPanel(splitPane);
    }

    public void addSelectionManager(pelbetec.selection.SelectionManager manager) {
        addSelection(manager);
    }

    public void removeSelectionManager(pelbetec.selection.SelectionManager manager) {
        removeSelection(manager);
    }

    /** A suspended (hidden or frozen) page's activity section takes no updates. */
    public void setSuspended(boolean suspended) {
        setActiveFlag(!suspended);
    }

    /** Adds the activity section to the page's selection, so hotkeys act on its rows too. */
    public void registerHotkeys(pelbetec.selection.SelectionHub hub) {
        if (isActivityMode()) {
            hub.add(getActivityView());
        }
    }

    /** The activity host of a page, placed in the panel (or laid out by the page when null). */
    public ActivityHost createHost(veldaren.HostPanel panel) {
        return ActivitySupport.create(panel);
    }

    /** The activity view of a page that keeps its settings in its own content. */
    public ActivityView createView(final belvalio.IExtraContentProvider page, Layout layout, TableLayout tableLayout) {
        return createView(new belvalio.IContentProvider() {
            public belvalio.AbstractContent getContent() {
                return page instanceof trader.tab.TabItem ? ((trader.tab.TabItem) page).getSettingsContent() : null;
            }
        }, layout, tableLayout);
    }
}
