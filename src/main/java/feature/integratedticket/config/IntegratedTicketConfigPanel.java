/*
 * Builds the integrated ticket's settings page and copies values between its controls and an
 * IntegratedTicketConfig. The constructor fills the inherited content panel with seven panel
 * options. When the shared guardCounter is zero, it also replaces the page's trailing component
 * with titled groups for the quote view, options, value, extra options and font size, separated by
 * spacers. loadFromConfig pushes each config value into its control. saveToConfig reads the
 * controls back and then saves the config's storage. Font size passes through readComboValue and
 * writeComboValue, where -1 stands for the "Default" entry.
 */
package feature.integratedticket.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;
import trader.common.tag.TagValueField;
import trader.configuration.data.ConfigPage;

import obtator.jutils.AppFlags;

class IntegratedTicketConfigPanel extends ConfigPage {
    private static final String defaultLabel = "Default";
    /**
     * Combo entries are the Default label followed by boxed Integer sizes; readComboValue casts
     * every entry other than the Default label to Number, so any entry added here must be a number
     * or that same label.
     */
    private static final Object[] comboValues = {defaultLabel,8,9,10,11,12,14,16,18,20,24};
    private final IntegratedTicketConfig config;
    private final TagOption firstCheckField = new TagOption(ActionTags.FIRST_PANEL);
    private final TagOption secondCheckField = new TagOption(ActionTags.SECOND_PANEL);
    private final TagOption thirdCheckField = new TagOption(ActionTags.THIRD_PANEL);
    private final TagOption fourthCheckField = new TagOption(ActionTags.FOURTH_PANEL);
    private final TagOption fifthCheckField = new TagOption(ActionTags.FIFTH_PANEL);
    private final TagOption sixthCheckField = new TagOption(ActionTags.SIXTH_PANEL);
    private final TagOption seventhCheckField = new TagOption(ActionTags.SEVENTH_PANEL);
    private final TagValueField valueField = new TagValueField(ActionTags.VALUE, ActionTags.VALUE_HINT, true);
    private final JCheckBox firstOptionBox = ActionTags.FIRST_OPTION.createCheckBox();
    private final JCheckBox secondOptionBox = ActionTags.SECOND_OPTION.createCheckBox();
    private final JCheckBox thirdOptionBox = ActionTags.THIRD_OPTION.createCheckBox();
    private final TagOption visibilityField = new TagOption(ActionTags.QUOTE_PANEL_VISIBLE);
    private final JCheckBox fourthOptionBox = ActionTags.FOURTH_OPTION.createCheckBox();
    /**
     * The selection of this raw combo is only set and read through writeComboValue and
     * readComboValue, which handle the mixed String and Integer entries.
     */
    private final JComboBox fontSizeCombo = new JComboBox(comboValues);

    public IntegratedTicketConfigPanel(IntegratedTicketConfig integratedTicketConfig) {
        super(integratedTicketConfig, true);
        this.config = integratedTicketConfig;
        JPanel panel = getContentPanel();
        panel.setBorder(SwingUiUtils.createTitledBorder("Panels"));
        panel.add(this.firstCheckField);
        panel.add(this.secondCheckField);
        panel.add(this.thirdCheckField);
        panel.add(this.fourthCheckField);
        panel.add(this.fifthCheckField);
        panel.add(this.sixthCheckField);
        panel.add(this.seventhCheckField);
        // Each group uses a one-column GridLayout with 5 pixel gaps, so its entries stack
        // vertically at equal height.
        JPanel quotePanel = createPanel(new GridLayout(0, 1, 5, 5));
        quotePanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.QUOTE_PANEL.getText()));
        quotePanel.add(this.visibilityField);
        JPanel optionsPanel = createPanel(new GridLayout(0, 1, 5, 5));
        optionsPanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.OPTIONS_GROUP.getText()));
        optionsPanel.add(this.thirdOptionBox);
        optionsPanel.add(this.firstOptionBox);
        optionsPanel.add(this.secondOptionBox);
        JPanel valuePanel = createPanel(new GridLayout(0, 1, 5, 5));
        valuePanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.VALUE_GROUP.getText()));
        valuePanel.add(this.valueField);
        JPanel extraOptionsPanel = createPanel(new GridLayout(0, 1, 5, 5));
        extraOptionsPanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.EXTRA_OPTIONS_GROUP.getText()));
        extraOptionsPanel.add(this.fourthOptionBox);
        JPanel fontPanel = createPanel(new GridBagLayout());
        fontPanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.FONT_GROUP.getText()));
        Insets insets = new Insets(5, 5, 5, 5);
        // Row 0 of the font group holds the label at column 0 with no horizontal weight and the
        // combo at column 1 with weight 1.0, so extra width goes to the combo's cell; fill NONE
        // and anchor WEST keep the combo at its preferred size, pinned left.
        fontPanel.add(ActionTags.FONT_SIZE.createLabel(this.fontSizeCombo), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        fontPanel.add(this.fontSizeCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
        // Snapshot of the page's children as ConfigPage's constructor left them, taken before
        // anything is removed.
        Component[] components = getComponents();
        if (IntegratedTicketConfig.guardCounter == 0) {
            // When the page has exactly four children and the third is the content panel, the
            // fourth is removed first; whatever getTrailingComponent then returns is removed as
            // well.
            if (components.length == 4) {
                Component component = components[2];
                if (IntegratedTicketConfig.guardCounter == 0 && component == panel) {
                    remove(components[3]);
                }
            }
            remove(getTrailingComponent());
            // Groups are appended in a fixed order, each after a spacer; the closing vertical glue
            // absorbs leftover height so the groups stay packed at the top.
            add(SwingUiUtils.createSpacer());
            add(quotePanel);
            add(SwingUiUtils.createSpacer());
            add(optionsPanel);
            add(SwingUiUtils.createSpacer());
            add(valuePanel);
            add(SwingUiUtils.createSpacer());
            add(extraOptionsPanel);
            add(SwingUiUtils.createSpacer());
            add(fontPanel);
            add(Box.createVerticalGlue());
        }
        // With guardCounter nonzero the shared AppFlags.toggled is flipped; loadFromConfig
        // increments guardCounter only while that flag is true.
        if (IntegratedTicketConfig.guardCounter != 0) {
            AppFlags.toggled = !AppFlags.toggled;
        }
    }

    @Override
    public void loadFromConfig() {
        // The two common check boxes come from ConfigPage; every other control is a field of this
        // class.
        getFirstCommonBox().setSelected(this.config.isFirstCommonOption());
        getSecondCommonBox().setSelected(this.config.isSecondCommonOption());
        // The first panel option mirrors isQuotePanelExpanded, the same setting
        // HeaderChangeListener writes when the header's expandable panel opens or closes.
        this.firstCheckField.setSelected(this.config.isQuotePanelExpanded());
        this.secondCheckField.setSelected(this.config.isSecondPanelShown());
        this.thirdCheckField.setSelected(this.config.isThirdPanelShown());
        this.fourthCheckField.setSelected(this.config.isFourthPanelShown());
        this.fifthCheckField.setSelected(this.config.isFifthPanelShown());
        this.sixthCheckField.setSelected(this.config.isSixthPanelShown());
        // The sixth option is enabled only when the config shows the fourth panel at load time.
        this.sixthCheckField.setEnabled(this.config.isFourthPanelShown());
        this.seventhCheckField.setSelected(this.config.isSeventhPanelShown());
        this.valueField.setValue(this.config.getValueSetting());
        this.visibilityField.setSelected(this.config.isQuoteViewShown());
        this.thirdOptionBox.setSelected(this.config.isThirdOption());
        this.firstOptionBox.setSelected(this.config.isFirstOption());
        this.secondOptionBox.setSelected(this.config.isSecondOption());
        this.fourthOptionBox.setSelected(this.config.isFourthOption());
        // A stored font size of -1 selects the Default entry; any other value selects the matching
        // Integer.
        writeComboValue(this.fontSizeCombo, this.config.getFontSize());
        // While AppFlags.toggled is true, each load bumps the shared static guardCounter. Once it
        // is nonzero, later constructors skip the group layout and the combo helpers stop treating
        // -1 and Default specially.
        if (AppFlags.toggled) {
            int i = IntegratedTicketConfig.guardCounter + 1;
            IntegratedTicketConfig.guardCounter = i;
        }
    }

    @Override
    public void saveToConfig() {
        // The steps mirror loadFromConfig control for control; storage is saved only after every
        // setter has run, so one save persists the whole page.
        this.config.setFirstCommonOption(getFirstCommonBox().isSelected());
        this.config.setSecondCommonOption(getSecondCommonBox().isSelected());
        this.config.setQuotePanelExpanded(this.firstCheckField.isSelected());
        this.config.setSecondPanelShown(this.secondCheckField.isSelected());
        this.config.setThirdPanelShown(this.thirdCheckField.isSelected());
        this.config.setFourthPanelShown(this.fourthCheckField.isSelected());
        this.config.setFifthPanelShown(this.fifthCheckField.isSelected());
        this.config.setSixthPanelShown(this.sixthCheckField.isSelected());
        this.config.setSeventhPanelShown(this.seventhCheckField.isSelected());
        this.config.setValueSetting(this.valueField.getValue());
        this.config.setQuoteViewShown(this.visibilityField.isSelected());
        this.config.setThirdOption(this.thirdOptionBox.isSelected());
        this.config.setFirstOption(this.firstOptionBox.isSelected());
        this.config.setSecondOption(this.secondOptionBox.isSelected());
        this.config.setFourthOption(this.fourthOptionBox.isSelected());
        this.config.setFontSize(readComboValue(this.fontSizeCombo));
        this.config.getStorage().save();
    }

    /**
     * Returns -1 for the Default entry and otherwise the entry's int value, e.g. 14 gives 14. The
     * != test compares identity, which matches because the entry is the very defaultLabel
     * constant.
     */
    private int readComboValue(JComboBox jComboBox) {
        Object selectedItem = jComboBox.getSelectedItem();
        if (IntegratedTicketConfig.guardCounter != 0 || selectedItem != defaultLabel) {
            return ((Number) selectedItem).intValue();
        }
        return -1;
    }

    /**
     * -1 selects the Default label; otherwise the size is boxed and selected, e.g. 12 selects the
     * Integer 12 entry. On this non-editable combo a size not in comboValues, such as 13, leaves
     * the selection unchanged.
     */
    private void writeComboValue(JComboBox jComboBox, int size) {
        Object value;
        if (IntegratedTicketConfig.guardCounter != 0 || size != -1) {
            value = Integer.valueOf(size);
        } else {
            value = defaultLabel;
        }
        jComboBox.setSelectedItem(value);
    }
}
