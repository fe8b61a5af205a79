package pelbetec;

import java.awt.Component;
import java.awt.Container;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.selector.FeatureKey;

import ji18n.Language;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ModeRestricted;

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
    public static int flagValue;

    private final String key;
    private final String labelKey;
    private final ApplicationMode mode;
    /** True for actions that work on the selected items of the window they are invoked in. */
    private final boolean selectionBased;
    private boolean enabled = true;

    public HotkeyAction(String key, String labelKey, ApplicationMode mode) {
        this(key, labelKey, false, mode);
    }

    private HotkeyAction(String key, String labelKey, boolean selectionBased, ApplicationMode mode) {
        this.key = key;
        this.labelKey = labelKey;
        this.selectionBased = selectionBased;
        this.mode = mode;
    }

    public HotkeyAction(String key, ApplicationMode mode) {
        this(key, key, mode);
    }

    public HotkeyAction(String key, boolean selectionBased, ApplicationMode mode) {
        this(key, key, selectionBased, mode);
    }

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
    public String getKey() {
        return key;
    }

    public String getLabelKey() {
        return labelKey;
    }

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

    /** The feature that must be on for the action; null when it needs none. */
    public FeatureKey getSelector() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** False when the application's mode does not allow the action. */
    public boolean isAvailable() {
        return getApp().getApplicationMode().acceptsUI(this);
    }

    public boolean hasSettingsPanel() {
        return false;
    }

    public JPanel getSettingsPanel(int command) {
        return null;
    }

    /** Takes the values of the panel from getSettingsPanel; false when they are not valid. */
    public boolean applySettings(JPanel panel) {
        return true;
    }

    public void execute(AppContext context, Component source) throws HotkeyException {
        perform(context, source);
    }

    public void perform(AppContext context, Component source) throws HotkeyException {
        performAction(context, source);
    }

    public void performAction(AppContext context, Component source) throws HotkeyException {
        actionPerformed(context, source);
    }

    public void actionPerformed(AppContext context, Component source) throws HotkeyException {
    }

    /** Runs the task on the event thread, after the events already queued. */
    protected void launch(Component source, Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public static AppContext getApp() {
        return AppContext.getInstance();
    }

    protected AppContext appContext() {
        return getApp();
    }

    /**
     * The hotkey handler of the nearest enclosing HotkeyTarget of the component (the component
     * itself included); null when there is none.
     */
    public static HotkeyHandler findHandler(Component source) {
        HotkeyTarget target = (HotkeyTarget) findAncestor(HotkeyTarget.class, source);
        return target != null ? target.getHotkeyHandler() : null;
    }

    public static HotkeyHandler getHandler(Component source) {
        return findHandler(source);
    }

    public static HotkeyHandler getHotkeyHandler(Component source) {
        return findHandler(source);
    }

    /**
     * The component itself or its nearest parent (or popup invoker) that is an instance of the
     * class; null when there is none.
     */
    public static Object findAncestor(Class type, Component source) {
        Component c = source;
        while (c != null) {
            if (type.isInstance(c)) {
                return c;
            }
            Container parent = c.getParent();
            if (parent == null && c instanceof javax.swing.JPopupMenu) {
                c = ((javax.swing.JPopupMenu) c).getInvoker();
            } else {
                c = parent;
            }
        }
        return null;
    }

    public static Object findTarget(Class type, Component source) {
        return findAncestor(type, source);
    }

    public static Object locate(Class type, Component source) {
        return findAncestor(type, source);
    }

    public static Object getAncestorOfClass(Class type, Component source) {
        return findAncestor(type, source);
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
