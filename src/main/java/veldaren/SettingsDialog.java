package veldaren;

import java.awt.Dimension;
import java.awt.Window;

/**
 * Dialog that keeps settings: when first shown it restores them and takes its default size, and
 * when disposed it saves them. Subclasses fill restoreSettings / loadSettings and saveSettings.
 */
public class SettingsDialog extends BaseDialog {

    /**
     * Set on the first show; settings are saved on dispose only once they have been restored.
     */
    private boolean restored;

    /**
     * @param context the session the dialog works for
     * @param name name the dialog's settings are kept under
     * @param owner the owner window, or an object that is none, for an unowned dialog
     * @param title the title, shown as its text
     */
    public SettingsDialog(Object context, String name, Object owner, Object title, boolean modal) {
        // Any owner that is not a Window gives an unowned dialog.
        super(owner instanceof Window ? (Window) owner : null, modal);
        setName(name);
        // A null title stays null; any other object shows as its String.valueOf text.
        setTitle(title == null ? null : String.valueOf(title));
    }

    public SettingsDialog(Object context, String name, Object owner, Object title) {
        this(context, name, owner, title, true);
    }

    /**
     * A dialog whose subclass builds its own content from the root node and settings base; its
     * name is its title too.
     */
    public SettingsDialog(Object context, String name, Object owner, Object rootNode, boolean modal, Object base) {
        // context, rootNode and base are not stored here.
        super(owner instanceof Window ? (Window) owner : null, modal);
        setName(name);
        setTitle(name);
    }

    /** Size the dialog takes when first shown; its packed size unless a subclass says otherwise. */
    public Dimension getDefaultSize() {
        return getDefaultDimension();
    }

    public Dimension getDefaultDimension() {
        return getPreferredSize();
    }

    protected void restoreSettings() {
        loadSettings();
    }

    protected void loadSettings() {
    }

    protected void saveSettings() {
    }

    /** Closes the dialog without applying anything; the settings are still saved on dispose. */
    public void cancel() {
        // With a handler set, the handler decides, and the dialog stays visible unless it hides
        // it.
        if (handler != null) {
            handler.onCancel();
            return;
        }
        setVisible(false);
    }

    private DialogHandler handler;
    private DialogButtonBar buttonBar;
    private boolean onTop;

    /** Cancelling goes to the handler instead of hiding the dialog. */
    public void setHandler(DialogHandler handler) {
        this.handler = handler;
    }

    /** The bar with the dialog's help button; created on first use. */
    public DialogButtonBar getButtonBar() {
        if (buttonBar == null) {
            buttonBar = new DialogButtonBar();
        }
        return buttonBar;
    }

    /** The values dialogs keep for the session, by dialog name and key. */
    private static final java.util.Map<String, Object> SAVED = new java.util.concurrent.ConcurrentHashMap<String, Object>();

    /** How a dialog is named and shown, and the values it keeps for the session under its name. */
    public interface Settings extends obtator.jutils.DialogOptions {
        /** The value kept under the key; null when none is. */
        Object get(String key);

        void put(String key, Object value);
    }

    /** How the dialog is named and shown, and the values it keeps. */
    public Settings getSettings() {
        // A new view on each call; the values live in the shared static map, not in the view.
        return new Settings() {
            public Object get(String key) {
                // Keys are prefixed by the dialog name: name "orders" and key "width" give
                // "orders.width". Dialogs with the same name share values.
                return SAVED.get(getName() + "." + key);
            }

            public void put(String key, Object value) {
                // ConcurrentHashMap rejects null values, so putting null removes the key instead.
                if (value == null) {
                    SAVED.remove(getName() + "." + key);
                } else {
                    SAVED.put(getName() + "." + key, value);
                }
            }

            public String getDialogName() {
                return getName();
            }

            public String getDialogId() {
                return getName();
            }

            public boolean onTop() {
                // Reads the dialog's current flag, not a copy taken when the view was made.
                return onTop;
            }
        };
    }

    public void setOnTop(boolean onTop) {
        this.onTop = onTop;
        setAlwaysOnTop(onTop);
    }

    @Override
    public void setVisible(boolean visible) {
        // Only the first show restores; later shows keep the dialog's current size and place.
        if (visible && !this.restored) {
            this.restored = true;
            // pack lays out the content first, so the default size comes from the laid-out
            // preferred size.
            pack();
            Dimension size = getDefaultSize();
            if (size != null) {
                setSize(size);
            }
            // Centred on the owner, or on the screen when there is none.
            setLocationRelativeTo(getOwner());
            // Runs after sizing and placing, so any size or place it sets wins over the defaults.
            restoreSettings();
        }
        super.setVisible(visible);
    }

    @Override
    public void dispose() {
        // A dialog that was never shown does not save.
        if (this.restored) {
            saveSettings();
        }
        super.dispose();
    }
}
