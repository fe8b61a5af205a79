package jutils;

import java.awt.Component;
import java.util.Map;

import javax.swing.Icon;

/**
 * Settings of a message dialog (owner, text, JOptionPane message and option types, icon, whether
 * input is asked for, extra options); subclasses build the dialog itself.
 */
public abstract class OptionDialogBase {
    private final Component owner;
    private final String text;
    private final int messageType;
    private final int optionType;
    private final Icon icon;
    private final boolean wantsInput;
    /**
     * A raw map, whose keys and values are left to subclasses.
     */
    private final Map options;
    private LegSelectionModel dialog;

    protected OptionDialogBase(Component owner, String text, int messageType, int optionType, Icon icon,
            boolean wantsInput, Map options) {
        this.owner = owner;
        this.text = text;
        this.messageType = messageType;
        this.optionType = optionType;
        this.icon = icon;
        this.wantsInput = wantsInput;
        this.options = options;
    }

    /**
     * Called again on every show, so each show gets a new dialog.
     */
    public abstract LegSelectionModel buildDialog(boolean modal);

    /** Builds the dialog and shows it; a modal dialog returns once it is closed. */
    public LegSelectionModel show(boolean modal) {
        // Kept so getDialog returns the last built dialog, even after it has closed.
        dialog = buildDialog(modal);
        // A subclass may return null to show nothing, and show then returns null.
        if (dialog != null) {
            dialog.setVisible(true);
        }
        return dialog;
    }

    public LegSelectionModel getDialog() {
        return dialog;
    }

    public Component getOwner() {
        return owner;
    }

    public String getText() {
        return text;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getOptionType() {
        return optionType;
    }

    public Icon getIcon() {
        return icon;
    }

    public boolean getWantsInput() {
        return wantsInput;
    }

    public Map getOptions() {
        return options;
    }
}
