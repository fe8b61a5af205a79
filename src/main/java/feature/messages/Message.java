package feature.messages;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.ModeRestricted;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

/**
 * Clones are shallow: tag, category, panel, options and values are shared with the original, and
 * the id stays the same, so a clone shares its shown state too.
 */
public class Message implements Cloneable, ModeRestricted {

    /**
     * Ids of messages already registered as shown, shared by every instance and subclass; only
     * release() removes an id, so after the first evaluate a message counts as due until then.
     */
    private static final Set shownIds = new HashSet();

    /**
     * The tag whose text is used as the message title.
     */
    private final ActionTag tag;
    private final int id;
    private final int displayType;
    private boolean active;
    private final int initialResult;
    private int result;
    private boolean hidden = false;
    private String label;
    private int level;
    private boolean forceShow = false;
    private boolean mandatory;
    private boolean skippable = false;
    private boolean allowed = true;
    private boolean enabledByDefault = true;
    private final ApplicationMode mode;
    private ActionTag category;
    private JPanel panel;
    private List options;
    private Map values;

    protected static AppContext getServices() {
        return AppContext.getInstance();
    }

    protected Message(final int anId,
            final int displayType,
            final ApplicationMode mode) {
        this(anId, displayType, new ActionTag("Message"), mode);
    }

    protected Message(final int id,
            final ApplicationMode mode) {
        this(id, 1, mode);
    }

    protected Message(final int anId,
            final int aDisplayType,
            final ActionTag aTag,
            final ApplicationMode mode) {
        this(anId, aDisplayType, aTag, 0, mode);
    }

    public Message(final int anId,
            final int aDisplayType,
            final ActionTag aTag,
            final ActionTag categoryTag,
            final ApplicationMode mode) {
        this(anId, aDisplayType, aTag, categoryTag, 0, mode);
    }

    protected Message(final int anId,
            final int aDisplayType,
            final ActionTag aTag,
            final int resultWhenNotActive,
            final ApplicationMode mode) {
        this(anId, aDisplayType, aTag, null, resultWhenNotActive, mode);
    }

    protected Message(final int anId,
            final int aDisplayType,
            final ActionTag aTag,
            final ActionTag categoryTag,
            final int aResultWhenNotActive,
            final ApplicationMode mode) {
        this.id = anId;
        this.tag = aTag;
        this.displayType = aDisplayType;
        this.active = true;
        this.category = categoryTag;
        this.initialResult = aResultWhenNotActive;
        this.result = this.initialResult;
        this.mode = mode;
    }

    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
            StringUtils.logException(e);
        }
        return result;
    }

    public void release() {
        // Lets the message be shown again by removing its id from the shown registry.
        shownIds.remove(this.id);
    }

    /**
     * Same as {@code evaluate(true)}.
     */
    public boolean isDue() {
        return evaluate(true);
    }

    /**
     * Returns whether the message with the given #id is already registered as shown.
     * If it is not, it gets registered and {@code false} is returned.
     *
     * @param considerAlreadyDisplayed  {@code true} to always return {@code false}
     *            for messages of display type 3 without registering them.
     */
    public boolean evaluate(boolean considerAlreadyDisplayed) {
        // Type 3 (confirmation) messages skip the shown registry when the flag is set, so they can
        // be asked every time.
        if (considerAlreadyDisplayed && displayType == 3) {
            return false;
        }
        // The first call registers the id and reports "not due"; every later call for the same id
        // returns true until release().
        if (!shownIds.contains(this.id)) {
            shownIds.add(this.id);
            return false;
        }
        return true;
    }

    /**
     * Shows the message with the tag text over the given window.
     *
     * @return   <code>true</code> if the result is 0;
     *            <code>false</code> otherwise.
     */
    public boolean isDisplayedIn(final Window window) {
        return isDisplayedFor(window, this.tag.getText());
    }

    /**
     * Shows the message with the given text over the given window.
     *
     * @return   <code>true</code> if the result is 0;
     *            <code>false</code> otherwise.
     */
    public boolean isDisplayedFor(final Window window, final String text) {
        return checkDisplayed(window, text, false);
    }

    public boolean checkDisplayed(final Window window, final String text, final boolean inc) {
        final int allow = this.resultForFlag(window, text, inc);
        return 0 == allow;
    }

    /**
     * Shows the message with the tag text over the main window.
     *
     * @return   <code>true</code> if the result is 0;
     *            <code>false</code> otherwise.
     */
    public boolean isDisplayedForTag() {
        return isDisplayedForText(this.tag.getText());
    }

    public boolean isDisplayedNow(final boolean incrementMessages) {
        return checkDisplayed(AppContext.getMainWindow(), this.tag.getText(), incrementMessages);
    }

    public boolean registerOption(String aLabelId) {
        boolean doIncrement = false;
        if (this.options == null) {
            this.options = new ArrayList();
        }
        if (!this.options.contains(aLabelId)) {
            this.options.add(aLabelId);
            doIncrement = true;
        }
        // The counter flag is set only when the label is new, so a repeated label does not force a
        // hidden or inactive message to show.
        return checkDisplayed(AppContext.getMainWindow(), this.tag.getText(), doIncrement);
    }

    /**
     * Shows the message for the given component.
     *
     * @param c  The component for which the message is shown.
     * @return   <code>true</code> if the message was confirmed;
     *            <code>false</code> otherwise.
     */
    public boolean isDisplayedInComponent(final Component c) {
        // In embedded mode a plain confirm over the component replaces the message dialog and its
        // shown tracking.
        if (getServices().getConfiguration().isEmbeddedMode()) {
            return StringUtils.confirm(c, getTag().getText());
        }
        return (c instanceof Window) ? isDisplayedIn((Window) c) : isDisplayedForTag();
    }

    /**
     * Shows the message over a window, with a string as text,
     * or with the text of any other object.
     *
     * @return   <code>true</code> if the result is 0;
     *            <code>false</code> otherwise.
     */
    public boolean isDisplayedForObject(final Object o) {
        if (o instanceof Window) {
            return isDisplayedIn((Window) o);
        }
        if (o instanceof String) {
            return isDisplayedForText((String) o);
        }
        // A null object is shown with empty text.
        return isDisplayedForText(
                o == null
                ? ""
                : o.toString());
    }

    /** Shows the message with the tag text over the main window; true when confirmed. */
    public boolean confirm() {
        return isDisplayedForTag();
    }

    /** The same as confirm(): shows the message and tells whether the user confirmed it. */
    public boolean isConfirmed() {
        return confirm();
    }

    public boolean confirm(final Window w) {
        return isDisplayedIn(w);
    }

    public boolean confirm(final Component c) {
        return isDisplayedInComponent(c);
    }

    /** Shows the message over the main window of the given application. */
    public boolean confirm(final AppContext context) {
        return isDisplayedForTag();
    }

    public boolean confirm(final String text) {
        return isDisplayedForText(text);
    }

    public boolean confirm(final String[] args) {
        return isDisplayedForTags(args);
    }

    public boolean confirm(final boolean incrementMessages) {
        return isDisplayedNow(incrementMessages);
    }

    public boolean confirmText(final String text) {
        return isDisplayedForText(text);
    }

    public boolean confirmWithArgs(final JFrame f, final String[] args) {
        return isDisplayedInFrame(f, args);
    }

    /** Shows the message, its {0}, {1}... filled from the arguments, over the window. */
    public boolean confirm(final Window w, final String[] args) {
        return isDisplayedFor(w, this.tag.format(args));
    }

    public boolean show() {
        return isDisplayedForTag();
    }

    /** Asks the question of the message over the main window; true when confirmed. */
    public boolean ask() {
        return confirm();
    }

    /** The text of the message, with {0}, {1}... standing for the arguments. */
    public java.text.MessageFormat getMessage() {
        return new java.text.MessageFormat(tag.getText());
    }

    public boolean show(final String[] args) {
        return isDisplayedForTags(args);
    }

    /** Shows the message over a window, or with the text of any other object. */
    public boolean show(final Object o) {
        return isDisplayedForObject(o);
    }

    public boolean isDisplayedForText(final String text) {
        return isDisplayedFor(AppContext.getMainWindow(), text);
    }

    public boolean isDisplayedInFrame(final JFrame f, final String[] args) {
        return isDisplayedFor(f, this.tag.format(args));
    }

    public boolean isDisplayedForTags(final String[] args) {
        return isDisplayedForText(this.tag.format(args));
    }

    public boolean isDisplayedFormatted(final String[] formats, final Object[] args) {
        return isDisplayedForText(
                String.format(
                        (null !=
                        formats) ? (this.tag.format(formats)) : (this.tag.getText()),
                        args));
    }

    public boolean isDisplayedForReplaced(final String[] args, final String[] values) {
        String theName = this.tag.getText();
        // args are regular expressions for replaceAll; values must be at least as long as args.
        for (int i = 0; i < args.length; i++) {
            theName = theName.replaceAll(args[i], Matcher.quoteReplacement(values[i]));
        }
        return isDisplayedForText(theName);
    }

    /**
     * Shows the message, if due, and returns the user's choice;
     * returns the current result when it is not shown or shown later.
     *
     * @param w the window over which the message should be displayed.
     * @param labelId the text of the message.
     */
    public final int resultFor(final Window w, final String labelId) {
        return resultForFlag(w, labelId, false);
    }

    /**
     * Shows the message, if due, and returns the user's choice;
     * returns the current result when it is not shown or shown later.
     *
     * @param w the window over which the message should be displayed.
     * @param labelId the text of the message.
     * @param incrementOptionCounter {@code true} to show the message even if it is not active.
     */
    public final int resultForFlag(final Window w, final String labelId, final boolean incrementOptionCounter) {
        return computeResult(w, labelId, incrementOptionCounter, null);
    }

    public final int computeResult(final Window w, final String labelId,
            final boolean incrementOptionCounter, final JPanel thePanel) {
        int result = this.result;
        // The panel is kept for attachPanel while the dialog is built; a call without a panel
        // clears an earlier one.
        this.panel = thePanel;
        // An inactive message returns its stored result without showing anything unless the caller
        // forces it with the flag.
        if (!isActive() && !incrementOptionCounter) {
            return result;
        }
        // Calling isDue registers the id, so only the first call per id reaches the dialog; the
        // silent and mode-filter checks run after that registration.
        if (!isDue()
                && !getServices().isSilent()
                && getServices().getModeFilter().acceptsUI(this)) {
            // show at once only when the lock is not held, otherwise later on the event queue
            if ((3 == this.displayType || this.forceShow)
                    && !Thread.holdsLock(StringUtils.getUiLock())) {
                return showDialog(w, labelId);
            }
            // The deferred dialog's answer is not returned here; this call still yields the result
            // held before it.
            EventQueue.invokeLater(
                    new DeferredDialog(this, w, labelId));
        }
        return result;
    }

    /**
     * Adds the panel given to {@link #computeResult}, if any,
     * to the content pane of the dialog.
     *
     * @param the  The dialog to be inflated.
     */
    public void attachPanel(final MessageDialogBase the) {
        if (null != this.panel) {
            the
                    .getContentPane()
                    .add(this.panel);
        }
    }

    public int showDialog(final Window w, final String labelId) {
        MessageDialogBase dlg = null;
        // Type 3 shows a ConfirmDialog with the button mode from level; every other type shows a
        // Level1Type dialog.
        switch (this.displayType) {
            case 3:
                // Any owner that is not a JFrame is cast to JDialog, so a different Window type
                // fails with a ClassCastException.
                dlg = (w instanceof JFrame)
                        ? createFrameDialog((JFrame) w, this, labelId)
                        : createDialogDialog((JDialog) w, this, labelId);
                ((ConfirmDialog) dlg).setButtonMode(this.level);
                break;
            default:
                dlg = (w instanceof JFrame)
                        ? createFrameBasic((JFrame) w, this, labelId)
                        : createDialogBasic((JDialog) w, this, labelId);
                break;
        }
        dlg.setOptions(this.values);
        return dlg.showDialog();
    }

    protected MessageDialogBase createFrameDialog(JFrame f, Message msg,
            String labelId) {
        return new ConfirmDialog(f, msg, labelId);
    }

    protected MessageDialogBase createDialogDialog(JDialog f, Message msg,
            String labelId) {
        return new ConfirmDialog(f, msg, labelId);
    }

    protected MessageDialogBase createFrameBasic(JFrame f, Message msg, String labelId) {
        return new Level1Type(f, msg, labelId);
    }

    protected MessageDialogBase createDialogBasic(JDialog f, Message msg, String labelId) {
        return new Level1Type(f, msg, labelId);
    }

    /**
     * Active messages have no summary text; inactive non-confirmation ones read "Hidden", and
     * confirmation ones show yes for 0, no for 1, empty otherwise.
     */
    public String getDisplayText() {
        if (isActive()) {
            return "";
        }
        if (getDisplayType() != 3) {
            return Language.translate("Hidden");
        }
        switch (getResult()) {
            case 0:
                return Language.translate("yes");
            case 1:
                return Language.translate("no");
            default:
                return "";
        }
    }

    //-----------
    // Getters
    public ActionTag getCategory() {
        return this.category;
    }

    public int getInitialResult() {
        return this.initialResult;
    }

    public int getResult() {
        return this.result;
    }

    public int getId() {
        return this.id;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public String getTitle() {
        return this.tag.getText();
    }

    /** Whether the user is still asked: the message was not switched off with its answer kept. */
    public boolean shouldAsk() {
        return isActive();
    }

    /** The answer kept for when the message is not asked. */
    public int getSavedChoice() {
        return getResult();
    }

    public boolean isActive() {
        // A hidden message always counts as active, whatever setActive was given.
        return this.active || this.hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /** Whether the message may be shown: it is allowed and not turned off. */
    public boolean isApplicable() {
        return isAllowed() && !isHidden();
    }

    /**
     * Whether the message was shown before and is not to be shown again; the first call registers
     * it as shown, as evaluate does.
     */
    public boolean isDismissed(boolean considerAlreadyDisplayed) {
        return evaluate(considerAlreadyDisplayed);
    }

    /** Whether the message is on, as setEnabled sets it. */
    public boolean isEnabled() {
        return !isHidden();
    }

    /** Whether the message is shown, as setShow sets it. */
    public boolean isShown() {
        return !isHidden();
    }

    public String getLabel() {
        return this.label;
    }

    public ActionTag getTag() {
        return this.tag;
    }

    /** The text the message asks with; its placeholders are filled by format. */
    public ActionTag getPrompt() {
        return getTag();
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    public boolean isAllowed() {
        return this.allowed;
    }

    public boolean isEnabledByDefault() {
        return this.enabledByDefault;
    }

    public ApplicationMode requiredMode() {
        return this.mode;
    }

    public List getOptions() {
        return this.options;
    }
    //-----------
    // Setters

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setResult(final int choice) {
        this.result = choice;
    }

    /** Whether the message is shown again next time; one not shown again gives its stored answer. */
    public void setShowAgain(boolean showAgain) {
        setActive(showAgain);
    }

    /** The answer given when the message is not shown. */
    public void setDefaultAnswer(int answer) {
        setResult(answer);
    }

    /** The answer last given or stored. */
    public int getChoice() {
        return getResult();
    }

    public int getIdSet() {
        return getResult();
    }

    /** Shows the message again, or hides it, as setHidden does the other way round. */
    public void setShow(boolean show) {
        setHidden(!show);
    }

    /** Turns the message on (shown) or off (hidden). */
    public void setEnabled(boolean enabled) {
        setHidden(!enabled);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public void setEnabledByDefault(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }

    public void setOptions(List options) {
        this.options = options;
    }

    public void setValues(Map values) {
        this.values = values;
    }

    public static boolean bypass = false;

    /**
     * Shows the dialog of the given message; used by the deferred task.
     *
     * @param w  The window over which the message is displayed.
     * @param labelId  The text of the message.
     */
    static int showDialogStatic(final Message msg, final Window w, final String labelId) {
        return msg.showDialog(w, labelId);
    }

}
