/*
 * Dialog for entering a news supplier's name and RSS link, checking them, and handing the result
 * to saveListener. Edits go into a copy of the given pattern. OK first checks the name and link
 * against existingPatterns on the calling thread. It then starts a LinkValidator that fetches
 * sample feeds in the background and reports to validationListener. onValidationSucceeded saves
 * the copy and closes the dialog, while showError re-enables OK and shows the problem; both do
 * nothing once the open flag has been cleared. Names from the loaded pattern list are offered in
 * the editable name combo.
 */
package feature.rss.configure;

import feature.rss.browser.ContractSelectionCallback;
import feature.rss.RssManager;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import jclient.AppContext;

import ji18n.Language;

import belvalio.LinkPattern;

import veldaren.StyledPanel;
import veldaren.BaseDialog;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;

import obtator.jutils.AppFlags;

public class PatternEditDialog extends BaseDialog
{
    /**
     * The constructor's copy of the given pattern. onOk writes the fields into it, and only
     * saveListener receives it.
     */
    private final LinkPattern editedPattern;
    private final JTextField urlField;
    private final JComboBox nameCombo;
    /**
     * Shows status text and also serves as the progress reporter handed to LinkValidator, so fetch
     * progress appears here.
     */
    private final ContractSelectionCallback statusLabel;
    private final TaggedAction okAction;
    private final TaggedAction cancelAction;
    private final TaggedAction testAction;
    private final ValidationCallback validationListener;
    /**
     * Patterns that a new name or link must not clash with, as checked by validateSupplier and
     * validateLink.
     */
    private final LinkPattern[] existingPatterns;
    /**
     * Empty until SupplierPatternsListener replaces it with the loaded list.
     */
    private LinkPattern[] currentPatterns;
    private final AttributeWriter saveListener;
    /**
     * Cleared only by onClose. showError and onValidationSucceeded check it, so a validation that
     * finishes after the dialog closes changes nothing.
     */
    private boolean open;
    
    public PatternEditDialog(final JDialog dialog, final LinkPattern linkPattern, final LinkPattern[] existingPatterns, final AttributeWriter saveListener) {
        super(dialog, Language.get("Configure_News_Supplier"), true);
        this.urlField = new JTextField();
        this.statusLabel = new ContractSelectionCallback();
        this.okAction = new FundamentalsSubscriber(this, ActionTags.OK);
        this.cancelAction = new SupplierCancelAction(this, ActionTags.CANCEL);
        this.testAction = new LayoutContext(this, ActionTags.TEST);
        this.validationListener = new ValidationListener(this);
        this.open = true;
        final boolean hookActive = TickerListEditingPanel.hookActive;
        this.existingPatterns = existingPatterns;
        // The clash checks use existingPatterns as passed in, while this loaded list only feeds
        // the name combo's choices.
        this.currentPatterns = new LinkPattern[0];
        RssManager.getInstance().submit(new SupplierPatternsListener(this));
        this.editedPattern = linkPattern.copy();
        this.saveListener = saveListener;
        SwingUiUtils.identityString(this.statusLabel);
        this.statusLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        this.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.nameCombo = new JComboBox<Object>();
        this.nameCombo.setEditable(true);
        ((JTextField)this.nameCombo.getEditor().getEditorComponent()).setColumns(20);
        this.urlField.setColumns(20);
        final JTextPane textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setBackground(SwingUiUtils.labelBackground());
        textPane.setText(Language.get("Configure_supplier_header"));
        final StyledPanel component = new StyledPanel(new GridBagLayout());
        component.add(new TagLabel("Supplier_Name"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, SwingUiUtils.paddingInsets, 0, 0));
        component.add(this.nameCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, SwingUiUtils.paddingInsets, 0, 0));
        component.add(new TagLabel("RSS_Link"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, SwingUiUtils.paddingInsets, 0, 0));
        component.add(this.urlField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, SwingUiUtils.paddingInsets, 0, 0));
        final StyledPanel buttonRow = new StyledPanel();
        final JButton okButton = this.okAction.createButton();
        buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.LINE_AXIS));
        buttonRow.add(Box.createHorizontalGlue());
        buttonRow.add(okButton);
        buttonRow.add(SwingUiUtils.createGap());
        // With hookActive set, the constructor skips the rest of the layout and never shows the
        // dialog.
        if (!hookActive) {
            // The Test button is offered only in developer mode. Cancel is always added.
            if (AppContext.getInstance().isDeveloperMode()) {
                buttonRow.add(this.testAction.createButton());
                buttonRow.add(SwingUiUtils.createGap());
            }
            buttonRow.add(this.cancelAction.createButton());
            buttonRow.add(Box.createHorizontalGlue());
            buttonRow.applyStyle();
            this.getRootPane().setDefaultButton(okButton);
            this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.PAGE_AXIS));
            this.getContentPane().add(SwingUiUtils.createGap());
            this.getContentPane().add(textPane);
            this.getContentPane().add(SwingUiUtils.createGap());
            this.getContentPane().add(component);
            this.getContentPane().add(this.statusLabel);
            this.getContentPane().add(buttonRow);
            this.getContentPane().add(SwingUiUtils.createGap());
            // Closing the window goes through the added window listener.
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            this.addWindowListener(new ChartOrder(this));
            SwingUiUtils.bindOkAction(this, this.cancelAction);
            this.pack();
            this.fillFields(this.editedPattern);
            // The listener is attached after fillFields because setSelectedItem on a combo fires
            // an action event. Attached earlier, that event would reach SupplierNameListener while
            // the fields are being filled.
            this.nameCombo.addActionListener(new SupplierNameListener(this));
            this.setResizable(false);
            this.setLocationRelativeTo(dialog);
            this.nameCombo.requestFocus();
            this.setVisible(true);
        }
        if (hookActive) {
            AppFlags.toggle = !AppFlags.toggle;
        }
    }
    
    /**
     * Marks the dialog closed before disposing it, so validation callbacks that arrive later are
     * dropped.
     */
    private void onClose() {
        this.open = false;
        this.dispose();
    }
    
    /**
     * Throws with the exception tied to nameCombo. An empty name gives 'Supplier_is_empty', and a
     * name already found in existingPatterns gives 'Supplier_in_use' formatted with that name.
     * Otherwise it returns normally.
     */
    private void validateSupplier() throws TraderException {
        final String name = this.editedPattern.getName();
        String key = name;
        if (!TickerListEditingPanel.hookActive) {
            if (!StringUtils.isEmpty(key)) {
                if (LinkPattern.findByName(this.existingPatterns, name) != null) {
                    throw new TraderException(Language.format("Supplier_in_use", new String[] { name }), this.nameCombo);
                }
                return;
            }
            key = "Supplier_is_empty";
        }
        throw TraderException.fromKey(key, this.nameCombo);
    }
    
    /**
     * Follows the same scheme for the link. An empty link, or one lacking the $TAG placeholder,
     * gives 'Supplier_not_well_formed'. A link already used by an existing pattern gives
     * 'Supplier_link_in_use'. Both are tied to urlField.
     */
    private void validateLink() throws TraderException {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        final String link = this.editedPattern.getLink();
        String key = link;
        if (!hookActive) {
            if (!StringUtils.isEmpty(key)) {
                key = link;
                if (!hookActive) {
                    if (key.indexOf("$TAG") != -1) {
                        if (LinkPattern.findByLink(this.existingPatterns, link) != null) {
                            throw new TraderException(Language.format("Supplier_link_in_use", new String[] { link }), this.urlField);
                        }
                        return;
                    }
                    key = "Supplier_not_well_formed";
                }
            }
            else {
                key = "Supplier_not_well_formed";
            }
        }
        throw TraderException.fromKey(key, this.urlField);
    }
    
    private void onOk() {
        // Disabled for the whole check so a second click cannot start another validation.
        // showError turns it back on; on success the dialog closes instead.
        this.okAction.setEnabled(false);
        // Copy the widgets into the edited pattern first, because both checks and LinkValidator
        // read the pattern, not the fields.
        this.editedPattern.setName((String)this.nameCombo.getSelectedItem());
        this.editedPattern.setLink(this.urlField.getText());
        try {
            // A name error is reported before any link problem, and the network check starts only
            // when both local checks pass.
            this.validateSupplier();
            this.validateLink();
            // Returns at once. The outcome arrives later through validationListener, from the
            // validation thread.
            new LinkValidator(new LinkPattern[] { this.editedPattern }, this.statusLabel).validateAsync(this.validationListener);
        }
        catch (TraderException ex) {
            this.showError(ex);
        }
    }
    
    private void fillFields(final LinkPattern linkPattern) {
        this.nameCombo.setSelectedItem(linkPattern.getName());
        this.urlField.setText(linkPattern.getLink());
        this.statusLabel.setStatus(" ");
    }
    
    /**
     * Does nothing once the dialog is closed. Otherwise it hands the edited copy to saveListener
     * and disposes the dialog.
     */
    private void onValidationSucceeded() {
        PatternEditDialog patternEditDialog = this;
        if (!TickerListEditingPanel.hookActive) {
            if (!patternEditDialog.open) {
                return;
            }
            this.saveListener.save(this.editedPattern);
            patternEditDialog = this;
        }
        patternEditDialog.dispose();
    }
    
    /**
     * Ignored once the dialog is closed. Example: the name X gives the localized
     * 'Validation_failed' text followed by ' for X'; an empty name adds nothing. The exception is
     * then shown against this dialog.
     */
    private void showError(final TraderException ex) {
        final boolean hookActive = TickerListEditingPanel.hookActive;
        PatternEditDialog patternEditDialog = this;
        if (!hookActive) {
            if (!patternEditDialog.open) {
                return;
            }
            patternEditDialog = this;
        }
        patternEditDialog.okAction.setEnabled(true);
        final StringBuilder sb = new StringBuilder().append(Language.get("Validation_failed"));
        String value = this.editedPattern.getName();
        if (!hookActive) {
            value = StringUtils.isNotEmpty(value) ? " for " + this.editedPattern.getName() : "";
        }
        final String message = sb.append(value).toString();
        this.statusLabel.setStatus(message);
        ex.show(this);
    }
    
    /**
     * Package entry points for helper classes in this package, which cannot reach the private
     * methods directly.
     */
    static void invokeOk(final PatternEditDialog dialog) {
        dialog.onOk();
    }
    
    static void invokeClose(final PatternEditDialog dialog) {
        dialog.onClose();
    }
    
    static void invokeValidationSucceeded(final PatternEditDialog dialog) {
        dialog.onValidationSucceeded();
    }
    
    static void invokeShowError(final PatternEditDialog dialog, final TraderException ex) {
        dialog.showError(ex);
    }
    
    /**
     * Returns the array it stored, so the caller can use the assignment as a value.
     */
    static LinkPattern[] setCurrentPatterns(final PatternEditDialog dialog, final LinkPattern[] currentPatterns) {
        dialog.currentPatterns = currentPatterns;
        return currentPatterns;
    }
    
    static LinkPattern[] currentPatternsOf(final PatternEditDialog dialog) {
        return dialog.currentPatterns;
    }
    
    static JComboBox nameComboOf(final PatternEditDialog dialog) {
        return dialog.nameCombo;
    }
    
    static void invokeFillFields(final PatternEditDialog dialog, final LinkPattern linkPattern) {
        dialog.fillFields(linkPattern);
    }
}
