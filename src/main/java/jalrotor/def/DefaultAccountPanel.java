package jalrotor.def;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The "Default Account" configuration page: the standard account or a custom one chosen in a
 * combo, and whether the last submitted account becomes the default. The page edits the
 * session's {@link MultiAccountDefault}.
 */
public class DefaultAccountPanel extends GenericGroupPanel {

    private final InverseFormat coordinator = new InverseFormat();
    private final DefaultAccountComboPanel accountPanel;
    private final AccountDefaultPanel choicePanel;
    private final DefaultOptionPanel optionPanel = new DefaultOptionPanel();

    public DefaultAccountPanel() {
        super();
        ButtonGroup group = new ButtonGroup();
        // alignColumns sizes only the choices registered by then, so it runs after both panels are
        // built.
        accountPanel = new DefaultAccountComboPanel(group, coordinator);
        accountPanel.buildComponents();
        choicePanel = new AccountDefaultPanel(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateEnabled();
            }
        });
        choicePanel.addContent(accountPanel);
        coordinator.alignColumns();
        // addPanel replaces what it showed before, so both parts go in one panel
        javax.swing.JPanel content = new javax.swing.JPanel();
        content.setLayout(new javax.swing.BoxLayout(content, javax.swing.BoxLayout.Y_AXIS));
        content.add(choicePanel);
        content.add(optionPanel.createWrappedPanel());
        addPanel(content);
        // Listeners are added only after the content is laid out and the columns are aligned.
        choicePanel.addListeners();
        accountPanel.addListeners();
    }

    /**
     * May be null; both callers then return without touching the page or the settings.
     */
    private static MultiAccountDefault accountDefault() {
        return defaultModel().getSettings().getMultiAccountDefault();
    }

    /** The account combo can be used only while the custom account is chosen. */
    private void updateEnabled() {
        choicePanel.updateContentEnabled();
        accountPanel.setEnabled(choicePanel.isUseLastSelected());
    }

    /** Shows the stored default account settings. */
    @Override
    protected void beforeSave() {
        MultiAccountDefault values = accountDefault();
        // With no stored settings, the page keeps what it shows.
        if (values == null) {
            return;
        }
        // The combo goes back to its default before the stored account is loaded into it.
        accountPanel.setDefaultValue();
        choicePanel.setAccount(values);
        accountPanel.loadAccount(values, true);
        optionPanel.applyDefault(values);
        // Runs last, so enabling follows the choice that was just loaded.
        updateEnabled();
    }

    /** Stores the choices: custom or standard, the custom account, and the last-submitted flag. */
    @Override
    protected void loadChildren(boolean active) {
        MultiAccountDefault values = accountDefault();
        // With no stored settings, nothing is written.
        if (values == null) {
            return;
        }
        // The custom flag is read only after the choice is applied, and the combo's account is
        // written only when that flag is set.
        choicePanel.applyChanges();
        if (values.isCustomAccount()) {
            accountPanel.apply();
        }
        optionPanel.saveDefault(values);
    }
}
