/*
 * Mass-edit dialog whose editor panel chooses between a count mode and a percent mode, each with
 * its own input field. show takes the blotter settings, or fresh defaults when they are not
 * loaded, opens the dialog on the given window and returns the showDialog result. The dialog is
 * also its own EditSummary, rendering the current mode and value as short text. On OK the values
 * are validated and, if accepted, stored in the application's blotter settings and applied.
 */
package feature.blotter;

import java.awt.Window;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import jclient.AppContext;

import obtator.veldaren.Flags;

import belvalio.BlotterSettings;

import veldaren.massedit.EditListener;
import veldaren.massedit.EditSummary;
import veldaren.massedit.MassEditDialog;
import veldaren.plaf.PanelStyle;

import jutils.IntegerField;
import jutils.MessageBox;

import trader.common.document.DurationField;
import trader.common.tag.Tags;

import obtator.veldaren.FormLayout;

public class MassEditSettingsDialog extends MassEditDialog
        implements EditSummary {

    private final JRadioButton countRadio = new JRadioButton(Tags.COUNT.getText());
    private final JRadioButton percentRadio = new JRadioButton(Tags.PERCENT.getText());
    private final IntegerField countField = new IntegerField(6);

    private final DurationField percentField = DurationField.create(4, true);


    public static boolean show(Window window, Set priceFields) {
        BlotterSettings settings = AppContext.getInstance().getSettings().getBlotterSettings();
        // Unloaded settings are replaced by a new BlotterSettings, which only seeds the fields.
        // onOk still writes into the instance held by AppContext.
        settings = !settings.isLoaded() ? new BlotterSettings() : settings;

        // Any window that is not a JFrame is cast to JDialog.
        MassEditSettingsDialog dialog = (window instanceof JFrame)
                ? new MassEditSettingsDialog((JFrame) window, settings, priceFields)
                : new MassEditSettingsDialog((JDialog) window, settings, priceFields);

        return dialog.showDialog();
    }

    private MassEditSettingsDialog(JFrame frame, BlotterSettings settings, Set priceFields) {
        super(frame, true, settings, priceFields, false, true);
        initFields(settings, priceFields);
    }

    private MassEditSettingsDialog(JDialog frame, BlotterSettings settings, Set priceFields) {
        super(frame, true, settings, priceFields, false, true);
        initFields(settings, priceFields);
    }

    private void initFields(BlotterSettings settings, Set priceFields) {
        // The group keeps the two radio buttons mutually exclusive.
        final ButtonGroup group = new ButtonGroup();
        group.add(countRadio);
        group.add(percentRadio);

        BasketKind boxListener = new BasketKind(this);
        countRadio.addActionListener(boxListener);
        percentRadio.addActionListener(boxListener);
        // Only the field for the selected mode is enabled, but both fields are filled from the
        // settings.
        boolean val = settings.isPercentMode();
        percentRadio.setSelected(val);
        countRadio.setSelected(!val);

        percentField.setEnabled(val);
        countField.setEnabled(!val);
        countField.setInt(settings.getCount());
        percentField.setDouble(settings.getPercent());

        Flags panel = new Flags(Tags.MASS_EDIT_MODE.getText(), PanelStyle.DEFAULT);
        ((FormLayout) panel.getLayout()).setIndent(0);
        panel.addRow(countRadio, countField);
        panel.addRow(percentRadio, percentField);

        // Passing this as the summary makes getSummary the text shown for the editor panel.
        setEditorPanel(panel, this);
        setTitle(Tags.MASS_EDIT_SETTINGS.getText());
        pack();
        centerOnOwner();
    }

    @Override
    public boolean onOk() {
        // The values are read before super.onOk runs. The base check comes first, and either
        // mode's check can still turn its result into false.
        final boolean percent = percentRadio.isSelected();
        final double percentVal = percentField.getDouble();
        final int countVal = countField.getInt();

        boolean res = super.onOk();
        if (percent) {
            // Double.MAX_VALUE marks an empty or unparsable percent. Accepted values lie in (0,
            // 100], so 100 passes while 0 or 100.5 fail.
            if (percentVal == Double.MAX_VALUE || percentVal <= 0 || percentVal > 100) {
                MessageBox.showError(this, Tags.INVALID_PERCENT);
                res = false;
            }
        } else {
            // In count mode only the unset marker Integer.MAX_VALUE is rejected; zero or negative
            // counts are not checked here.
            if (countVal == Integer.MAX_VALUE) {
                MessageBox.showError(this, Tags.INVALID_COUNT);
                res = false;
            }
        }
        if (res) {
            final BlotterSettings settings = AppContext.getInstance().getSettings().getBlotterSettings();

            // Both count and percent are saved whichever mode is selected.
            settings.setPercentMode(percent);
            settings.setCount(countVal);
            settings.setPercent(percentVal);

            applySettings(settings);
        }

        return res;
    }

    public String getSummary() {
        StringBuilder sb = new StringBuilder();

        boolean percentInfo;

        // Examples: count mode with 5 gives "#5 ", and percent mode with 12.5 gives "12.5% ".
        // Count mode with an unset count falls back to the percent text. With neither value set
        // the result is a single space.
        if (countRadio.isSelected()) {
            if (countField.getInt() != Integer.MAX_VALUE) {
                sb.append("#").append(countField.getInt());
                sb.append(" ");
                return sb.toString();
            } else {
                final double percentVal = percentField.getDouble();
                percentInfo = percentVal != Double.MAX_VALUE;
            }
        } else {
            final double percentVal = percentField.getDouble();
            percentInfo = percentVal != Double.MAX_VALUE;
        }

        if (percentInfo) {
            sb.append(percentField.getDouble()).append("%");
        }

        sb.append(" ");

        return sb.toString();
    }

    /**
     * Each call wraps the listener in one new focus listener shared by both fields and one new
     * action listener shared by both radio buttons. Repeated calls add more listeners rather than
     * replacing earlier ones.
     */
    public void addEditListener(EditListener listener) {
        ChartOrder focusListener = new ChartOrder(this, listener);
        StandardLayoutKind actionListener = new StandardLayoutKind(this, listener);

        countRadio.addActionListener(actionListener);
        percentRadio.addActionListener(actionListener);

        countField.addFocusListener(focusListener);
        percentField.addFocusListener(focusListener);
    }

    /**
     * Static accessors for package classes that need the private controls.
     */
    static JRadioButton getPercentRadio(MassEditSettingsDialog dialog) {
        return dialog.percentRadio;
    }

    static DurationField getPercentField(MassEditSettingsDialog dialog) {
        return dialog.percentField;
    }

    static JRadioButton getCountRadio(MassEditSettingsDialog dialog) {
        return dialog.countRadio;
    }

    static IntegerField getCountField(MassEditSettingsDialog dialog) {
        return dialog.countField;
    }


}
