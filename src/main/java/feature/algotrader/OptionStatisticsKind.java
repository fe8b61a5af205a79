package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.Contract2;

import ji18n.Language;

/**
 * The size randomization of an algo: whether child sizes are varied, and by up to what
 * percentage of the size.
 */
class OptionStatisticsKind extends JPanel {
    /**
     * The percentage the spinner starts at; its model allows 0 to 100 in steps of 1.
     */
    static final int DEFAULT_RANDOM_PCT = 55;

    private final JCheckBox randomSizeBox = new JCheckBox(Language.get("Randomize_size_by"));
    /**
     * The model allows 0, so validate is the place that rejects 0 while randomization is on.
     */
    private final JSpinner percentSpinner = new JSpinner(new SpinnerNumberModel(DEFAULT_RANDOM_PCT, 0, 100, 1));
    private final JLabel percentLabel = new JLabel("%");
    private Contract2 contract;
    private char separator = '.';

    OptionStatisticsKind() {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        randomSizeBox.setName("RandomSizePct");
        percentSpinner.setName("RandomSizePctValue");
        add(randomSizeBox);
        add(percentSpinner);
        add(percentLabel);
        randomSizeBox.addActionListener(new StatisticsActionListener(this));
        // Starts disabled to match the unticked box; handleAction and loadFields keep the two in
        // step.
        percentSpinner.setEnabled(false);
    }

    /** The percentage can be edited only while size randomization is on. */
    static void handleAction(OptionStatisticsKind statistics) {
        statistics.percentSpinner.setEnabled(statistics.randomSizeBox.isSelected());
    }

    void setContract(Contract2 contract) {
        this.contract = contract;
    }

    Contract2 getContract() {
        return contract;
    }

    /** The decimal separator the percentage is shown with. */
    void setSeparator(char separator) {
        this.separator = separator;
    }

    void loadFields(AccDistFields fields) {
        randomSizeBox.setSelected(fields.isRandomizeSize());
        // Set here as well, because setSelected fires no action event, so handleAction does not
        // run on load.
        percentSpinner.setEnabled(fields.isRandomizeSize());
    }

    void saveFields(AccDistFields fields) {
        fields.setRandomizeSize(randomSizeBox.isSelected());
    }

    void bindControls(OrderFormValidator validator) {
        // Both are registered so the validator can flag either of them.
        validator.addComponents(new JComponent[] { randomSizeBox, percentSpinner });
    }

    /** A randomized size needs a percentage above zero. */
    void validate(OrderFormValidator validator) {
        if (randomSizeBox.isSelected() && getRandomSizePct() <= 0) {
            validator.addFieldError(percentSpinner, Language.get("Warn_cannot_be_zero"));
        }
    }

    int getRandomSizePct() {
        // The model holds whole numbers; any Number is read as its int value.
        return ((Number) percentSpinner.getValue()).intValue();
    }

    boolean isRandomSize() {
        return randomSizeBox.isSelected();
    }
}
