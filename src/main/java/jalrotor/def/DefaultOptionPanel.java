/*
 * Pair of radio buttons that choose between keeping the default and using the last submitted
 * values as the default, tied to the use-last-submitted flag of MultiAccountDefault. applyDefault
 * reads the flag into the buttons, saveDefault writes the selection back, and isChangedFromDefault
 * compares the two. createWrappedPanel places this panel in a bordered row.
 */
package jalrotor.def;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.common.SwingUiUtils;
import trader.common.tag.TagRadioButton;

public class DefaultOptionPanel extends JPanel {

    private final JRadioButton preserveDefaultButton = new TagRadioButton("Preserve_default");

    private final JRadioButton useLastButton = new TagRadioButton("Use_Last_submitted_as_default");

    public JRadioButton getPreserveDefaultButton() {
        return preserveDefaultButton;
    }

    public JRadioButton getUseLastButton() {
        return useLastButton;
    }

    /**
     * The shared group lets selecting one button clear the other; the glue added after the buttons
     * keeps them left-aligned.
     */
    public DefaultOptionPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(useLastButton);
        buttonGroup.add(preserveDefaultButton);
        layoutButtons();
        add(Box.createHorizontalGlue());
    }

    protected void layoutButtons() {
        add(preserveDefaultButton);
        add(SwingUiUtils.createGap());
        add(useLastButton);
    }

    /**
     * Enables only the two buttons; super is not called, so the panel's own enabled state stays as
     * it was.
     */
    @Override
    public void setEnabled(boolean enabled) {

        preserveDefaultButton.setEnabled(enabled);
        useLastButton.setEnabled(enabled);
    }

    /**
     * A stored flag of true selects the use-last button; otherwise the preserve-default button is
     * selected.
     */
    public void applyDefault(MultiAccountDefault values) {

        boolean useDefault = values.isUseLastSubmitted();
        if (useDefault) {
            useLastButton.setSelected(true);
            if (AccountSpec.flowState == 0)
                return;
        }

        preserveDefaultButton.setSelected(true);
    }

    public void saveDefault(MultiAccountDefault values) {
        values.setUseLastSubmitted(useLastButton.isSelected());
    }

    /**
     * When flowState is 0, the result is true only if the selection differs from the stored flag,
     * e.g. use-last selected while the stored flag is false gives true.
     */
    public boolean isChangedFromDefault(MultiAccountDefault defaultValues) {
        boolean changed = useLastButton.isSelected();
        if (AccountSpec.flowState == 0)
            changed = changed != defaultValues.isUseLastSubmitted();

        return changed;
    }

    /**
     * This panel is moved into the returned wrapper, so it should be placed through that wrapper
     * and not added to another container as well.
     */
    public JPanel createWrappedPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setBorder(SwingUiUtils.createPlainLabelBorder(""));
        panel.add(this);
        panel.add(Box.createHorizontalGlue());

        return panel;
    }

}
