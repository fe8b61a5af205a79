/*
 * Defines the base of hotkey and menu actions: its identity (id, label key, required mode), its
 * enabled and availability checks, and overridable chains that run and configure it. Running goes
 * execute, perform, performAction, actionPerformed, and each default hands on to the next.
 * Protected helpers fetch the selection or hotkey handler of the window a source component lies in
 * and pass it to a strategy object. Every lookup climbs from the source through findAncestor,
 * which also crosses from a popup menu to its invoker. Labels are read from Language on each call.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.selector.FeatureKey;

import ji18n.Language;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ModeRestricted;

import belvalio.WindowGroup;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.HotkeySelection;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionMode;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import trader.common.TraderException;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.Tag;

/**
 * Base of every hotkey and context-menu action. An action has a key (its id in the saved hotkey
 * settings), the key of its label and the application mode it needs. Subclasses do their work in
 * one of execute, perform, performAction or actionPerformed; each one by default hands on to the
 * next, so whichever of them a subclass overrides is the one that runs.
 */
public abstract class HotkeyAction implements ModeRestricted, Serializable {
    private static final long serialVersionUID = 1L;

    /** Global switches of the hotkey code; 0 is the normal behaviour. */
    public static int flag;
    /**
     * Paired with flag; both are static, so one value is shared by every action in the process.
     */
    public static int flagValue;

    /**
     * The action's id, fixed at construction; constructors without a label key reuse it as the
     * label key.
     */
    private final String key;
    /**
     * Resolved by getLabel and returned by onlineHelpKey; Language is queried on each read rather
     * than the text being kept.
     */
    private final String labelKey;
    /**
     * Returned by both requiredMode and getMode, so the two never disagree.
     */
    private final ApplicationMode mode;
    /** True for actions that work on the selected items of the window they are invoked in. */
    private final boolean selectionBased;
    /**
     * Starts true; isEnabled(ChildRegistry) also requires it, so clearing it disables the action
     * whatever is selected.
     */
    private boolean enabled = true;
    private boolean uiMode;
    /**
     * Read through isTransmitInstantaneously, which isMarked also returns, so setting it marks the
     * action unless a subclass overrides one of them.
     */
    private boolean transmitInstantaneously;

    /**
     * Public constructors without a selectionBased argument make actions that are not selection
     * based.
     */
    public HotkeyAction(String key, String labelKey, ApplicationMode mode) {
        this(key, labelKey, false, mode);
    }

    /**
     * Every constructor ends here. Only the (key or tag, boolean, mode) constructors pass
     * selectionBased, and those reuse the key as the label key.
     */
    private HotkeyAction(String key, String labelKey, boolean selectionBased, ApplicationMode mode) {
        this.key = key;
        this.labelKey = labelKey;
        this.selectionBased = selectionBased;
        this.mode = mode;
    }

    /**
     * Uses the key as the label key too.
     */
    public HotkeyAction(String key, ApplicationMode mode) {
        this(key, key, mode);
    }

    public HotkeyAction(String key, boolean selectionBased, ApplicationMode mode) {
        this(key, key, selectionBased, mode);
    }

    /**
     * Tag constructors read the tags' keys at once; a null tag fails with a NullPointerException
     * at getKey.
     */
    public HotkeyAction(Tag tag, Tag labelTag, ApplicationMode mode) {
        this(tag.getKey(), labelTag.getKey(), mode);
    }

    public HotkeyAction(String key, Tag labelTag, ApplicationMode mode) {
        this(key, labelTag.getKey(), mode);
    }

    public HotkeyAction(Tag tag, String labelKey, ApplicationMode mode) {
        this(tag.getKey(), labelKey, mode);
    }

    public HotkeyAction(Tag tag, ApplicationMode mode) {
        this(tag.getKey(), mode);
    }

    public HotkeyAction(Tag tag, boolean selectionBased, ApplicationMode mode) {
        this(tag.getKey(), selectionBased, mode);
    }

    public HotkeyAction(ActionTag tag, ActionTag labelTag, ApplicationMode mode) {
        this(tag.getKey(), labelTag.getKey(), mode);
    }

    public HotkeyAction(String key, ActionTag labelTag, ApplicationMode mode) {
        this(key, labelTag.getKey(), mode);
    }

    public HotkeyAction(ActionTag tag, String labelKey, ApplicationMode mode) {
        this(tag.getKey(), labelKey, mode);
    }

    public HotkeyAction(ActionTag tag, ApplicationMode mode) {
        this(tag.getKey(), mode);
    }

    public HotkeyAction(ActionTag tag, boolean selectionBased, ApplicationMode mode) {
        this(tag.getKey(), selectionBased, mode);
    }

    /** The id under which the action is saved with its hotkey. */
    public String getId() {
        return key;
    }

    public String getLabelKey() {
        return labelKey;
    }

    /** The label as a tag, whose text is looked up on each read. */
    public ActionTag getLabelTag() {
        // Builds a new ActionTag on every call, from the label key only.
        return new ActionTag(labelKey);
    }

    /** The language key of the action's help text, which is also its label. */
    public String onlineHelpKey() {
        return labelKey;
    }

    /**
     * Read fresh from Language, so a language change shows on the next call. getName,
     * getDescription, getCurrentLabel, getPendingLabel and toString all end here by default.
     */
    public String getLabel() {
        return Language.get(labelKey);
    }

    public String getName() {
        return getLabel();
    }

    public String getDescription() {
        return getLabel();
    }

    public ApplicationMode requiredMode() {
        return mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public boolean isSelectionBased() {
        return selectionBased;
    }

    /**
     * The feature that must be on for the action; null when it needs none. Subclasses name it by
     * overriding getSelector, getKey or getSelectorType; each one hands on to the next.
     */
    public FeatureKey getFeature() {
        // Example: a subclass that overrides only getSelectorType to return F makes getFeature,
        // getSelector and getKey all return F. Overriding getSelector instead bypasses getKey and
        // getSelectorType.
        return getSelector();
    }

    public FeatureKey getSelector() {
        return getKey();
    }

    public FeatureKey getKey() {
        return getSelectorType();
    }

    public FeatureKey getSelectorType() {
        return null;
    }

    /** An alternate action is a second binding of another one; it is left out of the counts. */
    public boolean isAlternate() {
        return false;
    }

    /** Set for actions created for a menu item or button rather than a hotkey. */
    public boolean isUiMode() {
        return uiMode;
    }

    public void setUiMode(boolean uiMode) {
        this.uiMode = uiMode;
    }

    public boolean isSelected() {
        return false;
    }

    /** A marked action (one that transmits at once) is shown with an asterisk on its button. */
    public boolean isMarked() {
        return isTransmitInstantaneously();
    }

    /** The text shown on the action's button, made from the given label. */
    public String formatText(String label) {
        return label;
    }

    /**
     * Runs the prompting task once the current event is handled, so the dialogs it opens are not
     * nested in the key or menu event that started the action.
     */
    protected void showPrompt(java.awt.Component parent, Runnable task) {
        // EventQueue.invokeLater puts the task at the end of the event queue and returns at once,
        // so code after showPrompt runs before the prompt appears.
        java.awt.EventQueue.invokeLater(task);
    }

    /** True when the order the action creates is opened for editing before it is sent. */
    public boolean allowsModify() {
        return false;
    }

    /** The class of the tab the action opens; null for none. */
    public Class getTabClass() {
        return null;
    }

    /** The label of the action in its current state; the plain label by default. */
    public String getCurrentLabel() {
        return getLabel();
    }

    /** The label of the action once its pending change is applied. */
    public String getPendingLabel() throws TraderException {
        return getLabel();
    }

    /** True when the orders the action changes are sent at once rather than on confirmation. */
    public boolean isTransmitInstantaneously() {
        return transmitInstantaneously;
    }

    public void setTransmitInstantaneously(boolean transmitInstantaneously) {
        this.transmitInstantaneously = transmitInstantaneously;
    }

    /** The size the action's page component asks for; null for the default. */
    public Dimension getPreferredSize() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Whether the action's feature is available; the base has no feature of its own. Static, as
     * subclasses (ShowAggBookAction) hide it with a static check of their own.
     */
    public static boolean isAvailable() {
        return true;
    }

    /** False when the application's mode does not allow the action. */
    public boolean isModeAccepted() {
        // Asks the application's current mode, through the global AppContext, whether it accepts
        // this action.
        return getApp().getApplicationMode().acceptsUI(this);
    }

    /** A selection-based action is enabled when something is selected. */
    public boolean isEnabled(ChildRegistry registry) {
        // Example: a selection-based action whose enabled flag is true is still disabled while the
        // registry is empty; an action that is not selection based ignores the registry.
        return isEnabled() && (!selectionBased || !registry.isEmpty());
    }

    public boolean isVisible(ChildRegistry registry) {
        return isAvailable(registry);
    }

    public boolean isAvailable(ChildRegistry registry) {
        // The registry is not consulted here. The isAvailable() call is static and binds to this
        // class's version, so a subclass changes this result by overriding this method, not by
        // hiding the static one.
        return isAvailable() && isModeAccepted();
    }

    /** True when something is selected and every selected item has a contract. */
    protected boolean isSelectionSupported(SelectionItem[] items) {
        // A null or empty array is rejected before SelectionChecks.isValid sees it.
        return items != null && items.length > 0 && SelectionChecks.isValid(items);
    }

    /** Whether the Hotkeys page shows a settings panel for the action: by default, when getConfigPanel gives one. */
    public boolean hasSettingsPanel() {
        // Builds the panel for command 0 just to test it, so getConfigPanel must give a non-null
        // panel for command 0 for a settings panel to be offered.
        return getConfigPanel(0) != null;
    }

    public JPanel getSettingsPanel(int command) {
        // getSettingsPanel and applySettings only delegate, so overriding getConfigPanel and
        // applyConfigPanel is enough to supply a panel and validate it.
        return getConfigPanel(command);
    }

    public JPanel getConfigPanel(int command) {
        return null;
    }

    /** Takes the values of the panel from getSettingsPanel; false when they are not valid. */
    public boolean applySettings(JPanel panel) {
        return applyConfigPanel(panel);
    }

    public boolean applyConfigPanel(JPanel panel) {
        return true;
    }

    /**
     * Override any one of execute, perform, performAction or actionPerformed. An override that
     * does not call super cuts the chain there, and with none overridden the action does nothing.
     */
    public void execute(AppContext context, Component source) throws HotkeyException {
        perform(context, source);
    }

    public void perform(AppContext context, Component source) throws HotkeyException {
        performAction(context, source);
    }

    /** Runs the action for an event, as a press of its button in the event's source would. */
    public void perform(java.util.EventObject event) throws HotkeyException {
        // A null event, or a source that is not a Component, still runs the action, with a null
        // source component.
        Object source = event == null ? null : event.getSource();
        perform(AppContext.getInstance(), source instanceof Component ? (Component) source : null);
    }

    public void performAction(AppContext context, Component source) throws HotkeyException {
        actionPerformed(context, source);
    }

    public void actionPerformed(AppContext context, Component source) throws HotkeyException {
    }

    /**
     * Hands the hotkey handler of the source's window and the window's selected items to the
     * executor; does nothing when the source has no handler.
     */
    protected void executeWithHandler(Component source, ColumnOwner executor) throws HotkeyException {
        // The selection is read only after a handler is found; with no handler the executor is
        // never called.
        HotkeyHandler handler = findHandler(source);
        if (handler != null) {
            executor.executeFor(handler, getSelection(source));
        }
    }

    /** Hands the selection of the source's window to the kind. */
    protected void perform(Component source, ComponentOwner kind) {
        // Overloads perform by parameter types; findSelection never returns null, so the kind
        // always gets a selection, possibly empty.
        kind.perform(source, findSelection(source));
    }

    /** Hands the selection of the source's window to the kind that opens its ticket. */
    protected void openTicket(Component source, ComponentOwner kind) {
        perform(source, kind);
    }

    /** Hands the first selected item of the source's window, or none when nothing is selected, to the kind. */
    protected void performOnFirst(Component source, ComponentOwner kind) {
        Selection selection = findSelection(source);
        SelectionItem[] items = selection.getItems();
        // Example: items A, B, C become a new Selection holding only A, with the same context and
        // group. Zero or one items pass the original selection unchanged.
        kind.perform(source, items.length <= 1 ? selection
                : new Selection(new SelectionItem[] {items[0]}, selection.getContext(), selection.getGroup()));
    }

    /** The object the first selected item of the source's window stands for; null when nothing is selected. */
    protected Object findSelectedObject(Component source) {
        SelectionItem[] items = findSelection(source).getItems();
        // Only the first item counts; any others selected are ignored.
        return items.length == 0 ? null : items[0].getTarget();
    }

    /** Whether the action works on selections of the kind; the base action works on every kind. */
    protected boolean supportsKind(pelbetec.selection.Context kind) {
        return true;
    }

    /** Hands the selection of the source's window to the first of the handlers that accepts it. */
    protected void executeWithSelection(Component source, SelectionHandler[] handlers) {
        Selection selection = findSelection(source);
        // Handlers get an array even when nothing is selected, so accepts must cope with length
        // zero.
        SelectionItem[] items = selection == null ? new SelectionItem[0] : selection.getItems();
        // Handlers are tried in array order and only the first that accepts runs; when none
        // accepts, nothing happens.
        for (SelectionHandler handler : handlers) {
            if (handler.accepts(items)) {
                handler.apply(source, items);
                return;
            }
        }
    }

    /** Hands the selected items of the type in the source's window to the handler; none selected, nothing done. */
    protected void executeForType(Component source, PrimarySelectionHandler handler,
            pelbetec.selection.SelectionType type) {
        java.util.List<SelectionItem> matching = new java.util.ArrayList<SelectionItem>();
        for (SelectionItem item : findSelection(source).getItems()) {
            // Matching items keep their selection order, and the handler is called only when at
            // least one matches.
            if (type.matches(item)) {
                matching.add(item);
            }
        }
        if (!matching.isEmpty()) {
            handler.apply(source, matching.toArray(new SelectionItem[matching.size()]));
        }
    }

    /** Hands the selection of the source's window to the kind when its items fit the target. */
    protected void applyToSelection(Component source, ComponentOwner kind, pelbetec.selection.ResolveTarget target) {
        Selection selection = findSelection(source);
        // When the items do not fit the target, the action does nothing and reports nothing.
        if (pelbetec.selection.SelectionChecker.matches(selection.getItems(), target)) {
            kind.perform(source, selection);
        }
    }

    /** Hands the selected items to the first of the kinds that applies to the source's window. */
    /** Opens the ticket through the first of the kinds that works for the source's window. */
    protected void showTicket(Component source, ComponentOwner[] kinds) {
        // Same first-match rule as performAny.
        performAny(source, kinds);
    }

    /** The selected items of the source's window, as rows. */
    protected static pelbetec.selection.SelectedRow[] selectedRows(Component source) {
        return pelbetec.selection.SelectedRow.of(findSelection(source).getItems());
    }

    protected void performAny(Component source, ComponentOwner[] kinds) {
        // Kinds are tested in array order against the source component, not the selection. The
        // first that applies gets the selection and the rest are skipped.
        for (ComponentOwner kind : kinds) {
            if (kind.appliesTo(source)) {
                perform(source, kind);
                return;
            }
        }
    }

    /** The action as a button or menu item that runs it in the session of the hotkey manager. */
    public trader.action.HotkeyBindableAction bind(HotkeyMgr hotkeyMgr) {
        // Creates a new wrapper on every call, so two calls give two distinct actions bound to the
        // same HotkeyAction.
        return new trader.action.HotkeyBindableAction(hotkeyMgr, this);
    }

    /** Runs the task on the event thread, after the events already queued. */
    protected void launch(Component source, Runnable task) {
        // invokeLater returns at once, so the task runs only after the current event and those
        // already queued.
        SwingUtilities.invokeLater(task);
    }

    protected void launchTask(Component source, Runnable task) {
        launch(source, task);
    }

    public static AppContext getApp() {
        // All the app accessors below return this same global instance.
        return AppContext.getInstance();
    }

    /** The session the action runs in; the same as getApp. */
    public static AppContext getApplication() {
        return getApp();
    }

    protected static AppContext appContext() {
        return getApp();
    }

    protected static AppContext getAppContext() {
        return getApp();
    }

    protected static AppContext getClient() {
        return getApp();
    }

    /**
     * The hotkey handler of the nearest enclosing HotkeyTarget of the component (the component
     * itself included); null when there is none.
     */
    public static HotkeyHandler findHandler(Component source) {
        // findAncestor returns only an instance of the class asked for, so the cast holds.
        HotkeyTarget target = (HotkeyTarget) findAncestor(HotkeyTarget.class, source);
        return target != null ? target.getHotkeyHandler() : null;
    }

    /** The hotkey handler of the component the event came from; null when there is none. */
    public static HotkeyHandler findHandler(MouseEvent e) {
        return getHandler(e);
    }

    public static HotkeyHandler getHandler(Component source) {
        return findHandler(source);
    }

    /**
     * The hotkey action an event source stands for: the action itself, or the action of a button
     * or menu item bound to one; null for any other source.
     */
    public static HotkeyAction forSource(Object source) {
        // Checks the source itself first, then a button or menu item whose Action is a
        // HotkeyBindableAction wrapper; a plain Swing action gives null.
        if (source instanceof HotkeyAction) {
            return (HotkeyAction) source;
        }
        if (source instanceof javax.swing.AbstractButton) {
            Object action = ((javax.swing.AbstractButton) source).getAction();
            if (action instanceof trader.action.HotkeyBindableAction) {
                return ((trader.action.HotkeyBindableAction) action).getHotkeyAction();
            }
        }
        return null;
    }

    public static HotkeyHandler getHotkeyHandler(Component source) {
        return findHandler(source);
    }

    public static HotkeyHandler findHotkeyHandler(Component source) {
        return findHandler(source);
    }

    /** The tab window the component lies in; null when it lies in none. */
    public static trader.tab.TabWindow getTabWindow(Component source) {
        return (trader.tab.TabWindow) findAncestor(trader.tab.TabWindow.class, source);
    }

    /**
     * The component itself or its nearest parent (or popup invoker) that is an instance of the
     * class; null when there is none.
     */
    public static Component findAncestor(Class type, Component source) {
        Component c = source;
        // Climbs getParent from the source itself; a null source, or reaching the top with no
        // match, gives null.
        while (c != null) {
            if (type.isInstance(c)) {
                return c;
            }
            Container parent = c.getParent();
            // A popup menu with no parent hands on to its invoker, so a context-menu item still
            // finds the window that opened the menu.
            if (parent == null && c instanceof javax.swing.JPopupMenu) {
                c = ((javax.swing.JPopupMenu) c).getInvoker();
            } else {
                c = parent;
            }
        }
        return null;
    }

    /** The nearest selection source of the given type around the event's source; null for none. */
    public static SelectionSource findSelection(Class type, java.awt.event.ActionEvent e) {
        Object source = e.getSource();
        // type must be SelectionSource or one of its subtypes, since the match is cast to
        // SelectionSource.
        return source instanceof Component ? (SelectionSource) findAncestor(type, (Component) source) : null;
    }

    /** The selection provider of the nearest enclosing SelectionSource; null when there is none. */
    public static SelectionProvider getSelectionProvider(Component source) {
        SelectionSource s = (SelectionSource) findAncestor(SelectionSource.class, source);
        return s != null ? s.getSelectionProvider() : null;
    }

    /** The selection of the nearest enclosing SelectionSource; empty when there is none. */
    public static Selection findSelection(Component source) {
        // Never returns null: with no source the result is empty with Context.UNKNOWN. In both
        // branches the group is GROUP_UNKNOWN, so callers can read getItems without a check.
        SelectionSource s = (SelectionSource) findAncestor(SelectionSource.class, source);
        if (s == null) {
            return new Selection(new SelectionItem[0], Context.UNKNOWN, WindowGroup.GROUP_UNKNOWN);
        }
        SelectionProvider provider = s.getSelectionProvider();
        // The items come from the source's getSelections called with the source's own provider,
        // and the context from that same provider.
        return new Selection(s.getSelections(provider), provider.getContext(), WindowGroup.GROUP_UNKNOWN);
    }

    /** The selected items of the nearest enclosing SelectionSource, as targets. */
    public static pelbetec.selection.SelectionTarget[] getSelectedTargets(Component source) {
        return pelbetec.selection.ItemTarget.of(findSelection(source).getItems());
    }

    /** The selected items of the nearest enclosing SelectionSource that are SelectedItems. */
    public static SelectedItem[] getSelection(Component source) {
        // Items of other SelectionItem kinds are dropped; order is kept.
        SelectionItem[] items = findSelection(source).getItems();
        List<SelectedItem> result = new ArrayList<SelectedItem>();
        for (SelectionItem item : items) {
            if (item instanceof SelectedItem) {
                result.add((SelectedItem) item);
            }
        }
        return result.toArray(new SelectedItem[result.size()]);
    }

    /**
     * The hotkey selection of the window of the source; null when the source is not a component
     * or its window keeps no hotkey selection.
     */
    public static HotkeySelection getSelection(Object source) {
        // An argument whose static type is Component picks getSelection(Component) at compile
        // time, so this overload runs only for Object-typed arguments.
        if (!(source instanceof Component)) {
            return null;
        }
        SelectionSource s = (SelectionSource) findAncestor(SelectionSource.class, (Component) source);
        if (s == null) {
            return null;
        }
        SelectionProvider provider = s.getSelectionProvider();
        // Null when the provider is not a HotkeySelection.
        return provider instanceof HotkeySelection ? (HotkeySelection) provider : null;
    }

    public static HotkeyHandler getHandler(MouseEvent e) {
        // An event whose source is not a component gives null.
        return e.getSource() instanceof Component ? findHandler((Component) e.getSource()) : null;
    }

    /** How far a click reaches beyond the clicked row. */
    public static SelectionMode getSelectionMode(MouseEvent e) {
        // Returns DEFAULT for every event; the event is not examined.
        return SelectionMode.DEFAULT;
    }

    /** The component itself or its nearest parent that implements the type; null for none. */
    public static Object findImplementer(Class type, Component source) {
        // findImplementer, findByClass, findTarget, locate and getAncestorOfClass all return
        // findAncestor's result unchanged, the popup invoker step included.
        return findAncestor(type, source);
    }

    public static Object findByClass(Class type, Component source) {
        return findAncestor(type, source);
    }

    public static Object findTarget(Class type, Component source) {
        return findAncestor(type, source);
    }

    /** The alert handler among the source and its ancestors; null for none. */
    public static trader.common.hotkey.AlertHandler findAlertHandler(Component source) {
        return (trader.common.hotkey.AlertHandler) findAncestor(trader.common.hotkey.AlertHandler.class, source);
    }

    /** The frame the source is shown in; null for none. */
    public static java.awt.Frame getFrame(Component source) {
        // A Frame source is returned as it is. Otherwise SwingUtilities climbs plain parents,
        // without the popup-invoker step of findAncestor.
        return source == null ? null
            : source instanceof java.awt.Frame ? (java.awt.Frame) source
            : (java.awt.Frame) javax.swing.SwingUtilities.getAncestorOfClass(java.awt.Frame.class, source);
    }

    /** Whether the action works on the items: there is at least one and each has a contract. */
    public boolean isApplicable(pelbetec.selection.SelectionItem[] items) {
        // Applies the same rule as isSelectionSupported: null or empty is false, otherwise
        // SelectionChecks.isValid decides.
        return items != null && items.length > 0 && pelbetec.selection.SelectionChecks.isValid(items);
    }

    public static Object locate(Class type, Component source) {
        return findAncestor(type, source);
    }

    /** The nearest ancestor of the source of the type (a window or root pane container), or null. */
    public static Component getAncestorOfClass(Class type, Component source) {
        return findAncestor(type, source);
    }

    @Override
    public String toString() {
        // Gives the localized label, so lists and combo boxes of actions display it.
        return getLabel();
    }

    /**
     * Hands each selected order to the hotkey handler of the source's window; does nothing when
     * there is no handler.
     */
    protected static void forEachSelectedOrder(Component source,
            java.util.function.BiConsumer<HotkeyHandler, jclient.Order> step) {
        // The handler is found first; the orders come from a SelectionList built over the window's
        // selection and are passed one at a time, in its order.
        HotkeyHandler handler = findHandler(source);
        if (handler != null) {
            for (jclient.Order order : new pelbetec.selection.SelectionList(findSelection(source)).getOrders()) {
                step.accept(handler, order);
            }
        }
    }
}
