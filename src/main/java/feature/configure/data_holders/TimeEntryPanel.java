/*
 * Edits the automatic logoff time as an hh:mm text field with AM and PM radio buttons, beside a
 * hint label. The hint names the restart time or the logoff time, depending on whether auto
 * restart is enabled. loadSettings fills the controls from the system settings at construction.
 * onTimeChanged normalizes the typed text and writes it back as the time followed by ",AM" or
 * ",PM". The settings are fetched from AppContext on each use, not cached.
 */
package feature.configure.data_holders;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import jclient.AppContext;

import belvalio.SystemSettings;

import veldaren.plaf.LayoutBuilder;

import jutils.StringUtils;
import jutils.ContractDetails;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class TimeEntryPanel extends JPanel {
    private final JTextField timeField;
    private final JRadioButton amButton;
    private final JRadioButton pmButton;
    private final JPanel ampmPanel;
    private final JLabel hintLabel;

    private static SystemSettings getSettings() {
        return AppContext.getInstance().getUserSettings().getSystemSettings();
    }

    public JTextField getTimeField() {
        return this.timeField;
    }

    public boolean isAm() {
        return this.amButton.isSelected();
    }

    public TimeEntryPanel(boolean largeText) {
        this.timeField = new JTextField(5);
        this.amButton = new JRadioButton("AM");
        this.pmButton = new JRadioButton("PM");
        this.timeField.setHorizontalAlignment(JTextField.CENTER);
        this.timeField.setText("00:00");

        this.timeField.addActionListener(new OrderSource(
                this));

        this.amButton
                .addActionListener(new AmButtonListener(
                        this));
        this.pmButton
                .addActionListener(new PmButtonListener(
                        this));
        ButtonGroup ampmGroup = new ButtonGroup();
        ampmGroup.add(this.amButton);
        ampmGroup.add(this.pmButton);
        // PM is the initial choice; loadSettings at the end of the constructor sets both buttons
        // from the stored time.
        this.pmButton.setSelected(true);
        this.ampmPanel = new JPanel();
        LayoutBuilder layout = LayoutBuilder.create(this.ampmPanel);
        layout.addGlue();
        layout.add((Component) this.timeField);
        layout.add(SwingUiUtils.smallGap());
        layout.add((Component) this.amButton);
        layout.add(SwingUiUtils.smallGap());
        layout.add((Component) this.pmButton);
        layout.addGlue();
        int anchor = largeText ? 10 : 17;
        layout = LayoutBuilder.createAnchored(this, anchor, 0, new Insets(0, 0, 0, 0));
        this.hintLabel = new JLabel();
        layout.add((Component) this.hintLabel);
        layout.add(SwingUiUtils.smallGap());
        layout.add((Component) this.ampmPanel);
        layout.addGlue();
        loadSettings();
    }

    public void loadSettings() {
        TimeOfDay time = TimeOfDay.of(getSettings()
                .getAutoLogoffTime());
        this.amButton.setSelected(time.isPm());
        this.pmButton.setSelected(!time.isPm());
        this.timeField.setText(time.getTimeText());
        updateHint(getSettings()
                .isAutoRestartEnabled());
    }

    public void updateHint(boolean restart) {
        this.hintLabel
                .setText((restart ? ActionTags.AUTO_RESTART_TIME : ActionTags.AUTO_LOGOFF_TIME).getText());
    }

    /**
     * Normalizes the typed text. An empty result shows an error and returns false, leaving the
     * field and the settings unchanged. Otherwise the field is overwritten with the normalized
     * text, which is stored with the radio choice as suffix. Example: normalized text "09:30" with
     * AM selected stores "09:30,AM".
     */
    public boolean onTimeChanged() {
        boolean ok;
        String fixedTime = ContractDetails.normalizeTime(getTimeField()
                .getText(), false);

        if (ok = StringUtils.isNotEmpty(fixedTime)) {
            // The field is updated first, because the stored value is read back from the field.
            getTimeField().setText(fixedTime);

            boolean ap = isAm();
            getSettings().setAutoLogoffTime(
                    ap ?
                            getTimeField().getText() + ",AM" :
                            getTimeField().getText() + ",PM");
            return true;
        }
        // The error dialog is parented to the main window, not this panel.
        jutils.MessageDialogs
                .showError(
                        AppContext.getInstance().getMainWindow(),
                        ActionTags.INVALID_TIME);

        return false;
    }
}
