package feature.customerpanel;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.GenericGroupPanel;

import belvalio.UISettings;

import ji18n.Language;

/**
 * The configuration page of the customer panel: whether its changes are shown in percent and as
 * values. The boxes show the user's settings and write them back on apply.
 */
class CustomerSettingsPanel extends GenericGroupPanel {
    private static final long serialVersionUID = 1L;

    private final JCheckBox inPercentage = new JCheckBox(Language.get("Show_in_percentage"));
    private final JCheckBox asValue = new JCheckBox(Language.get("Show_as_value"));

    CustomerSettingsPanel() {
        add(inPercentage);
        add(asValue);
        refresh();
    }

    private static UISettings ui() {
        return defaultModel().getSettings().getUISettings();
    }

    @Override
    public void refresh() {
        super.refresh();
        inPercentage.setSelected(ui().isShowCustomerPanelInPecentage());
        asValue.setSelected(Boolean.TRUE.equals(ui().getShowCustomerPanelAsValue()));
    }

    @Override
    protected void save(boolean active) {
        defaultModel().getSettings().setShowCustomerPanelInPecentage(inPercentage.isSelected());
        defaultModel().getSettings().setShowCustomerPanelAsValue(asValue.isSelected());
    }
}
