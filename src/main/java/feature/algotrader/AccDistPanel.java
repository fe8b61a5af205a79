package feature.algotrader;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

import ji18n.Language;

import veldaren.spinner.NumberSpinner;

import feature.algotrader.validation.ValidatorBase;

/**
 * The distribution settings of an algo: the offset of its price from the base price, taking a
 * large displayed size, restarting each day, cancelling when a condition fails and opening the
 * summary.
 */
public class AccDistPanel extends JPanel {
    /**
     * Supplies the manager whose status is shown, and answers whether the algo is position based.
     */
    private final PortfolioKind tab;
    private final AlgoOrderPanel form;
    private final NumberSpinner priceOffset = new NumberSpinner(false);
    private final JCheckBox largeSizeBox = new JCheckBox(Language.get("Take_large_size"));
    private final NumberSpinner largeSizeThreshold = new NumberSpinner(true);
    private final NumberSpinner largeSizeMaxPrice = new NumberSpinner(false);
    private final JCheckBox restartBox = new JCheckBox(Language.get("Restart_daily"));
    private final JCheckBox cancelOnConditionBox = new JCheckBox(Language.get("Cancel_on_condition"));
    private final JCheckBox showSummaryBox = new JCheckBox(Language.get("Show_summary"));
    private final JLabel statusLabel = new JLabel();
    private final DistributionValidator validator = new DistributionValidator();
    private Contract2 contract;

    public AccDistPanel(PortfolioKind tab, AlgoOrderPanel form) {
        this.tab = tab;
        this.form = form;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JPanel priceRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        priceRow.add(new JLabel(Language.get("Price_offset")));
        priceRow.add(priceOffset);
        JPanel largeRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        largeRow.add(largeSizeBox);
        largeRow.add(new JLabel(Language.get("Threshold")));
        largeRow.add(largeSizeThreshold);
        largeRow.add(new JLabel(Language.get("Max_price")));
        largeRow.add(largeSizeMaxPrice);
        JPanel optionRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        optionRow.add(restartBox);
        optionRow.add(cancelOnConditionBox);
        optionRow.add(showSummaryBox);
        add(priceRow);
        add(largeRow);
        add(optionRow);
        add(statusLabel);
        largeSizeBox.addActionListener(e -> updateEnabled());
        // The validator covers the large-size controls only.
        validator.addComponents(new JComponent[] { largeSizeBox, largeSizeThreshold, largeSizeMaxPrice });
        // Sets the enabled state before any fields are loaded, so both spinners start disabled
        // while the box is unticked.
        updateEnabled();
    }

    public ValidatorBase getValidator() {
        return validator;
    }

    private void updateEnabled() {
        // Threshold and maximum price can only be edited while the box is ticked. Their values
        // stay in the spinners when the box is unticked.
        largeSizeThreshold.setEnabled(largeSizeBox.isSelected());
        largeSizeMaxPrice.setEnabled(largeSizeBox.isSelected());
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public void loadFields(AccDistFields fields) {
        priceOffset.setValue(fields.getPriceOffset());
        largeSizeBox.setSelected(fields.isLargeSizeEnabled());
        // The "not set" value Integer.MAX_VALUE is shown as an empty spinner instead of a number.
        largeSizeThreshold.setValue(fields.getLargeSizeThreshold() == Integer.MAX_VALUE ? null : (Object) fields.getLargeSizeThreshold());
        // Double.MAX_VALUE, meaning no maximum price, is likewise shown as empty.
        largeSizeMaxPrice.setValue(fields.getLargeSizeMaxPrice() == Double.MAX_VALUE ? null : (Object) fields.getLargeSizeMaxPrice());
        restartBox.setSelected(fields.isRestartEnabled());
        cancelOnConditionBox.setSelected(fields.isCancelOnCondition());
        showSummaryBox.setSelected(fields.isShowSummary());
        updateEnabled();
    }

    public void storeFields(AccDistFields fields) {
        double offset = priceOffset.getDoubleValue();
        // A spinner value of Double.MAX_VALUE is stored as an offset of 0, so the offset is never
        // left "not set" in the fields.
        fields.setPriceOffset(offset == Double.MAX_VALUE ? 0 : offset);
        fields.setLargeSizeEnabled(largeSizeBox.isSelected());
        // Threshold and maximum price are written whatever the box shows, so an unticked box still
        // stores the spinner values.
        fields.setLargeSizeThreshold(largeSizeThreshold.getIntValue());
        fields.setLargeSizeMaxPrice(largeSizeMaxPrice.getDoubleValue());
        fields.setRestartEnabled(restartBox.isSelected());
        fields.setCancelOnCondition(cancelOnConditionBox.isSelected());
        fields.setShowSummary(showSummaryBox.isSelected());
    }

    public void setStatus(AlgoStatus status) {
        // A null status clears the label.
        statusLabel.setText(status == null ? "" : status.text());
    }

    /** Shows the fields the algo holds now. */
    public void refresh() {
        // Only the manager's current status is shown again; the other controls keep what they
        // hold.
        setStatus(tab.getManager().getStatus());
    }

    public void destroy() {
        // Removes the child components. The validator and the listener on the box are not detached
        // here.
        removeAll();
    }

    /** A large size needs a threshold above zero. */
    private class DistributionValidator extends ValidatorBase {
        @Override
        protected void onValidate() {
            // With the box unticked, no threshold is required.
            if (!largeSizeBox.isSelected()) {
                return;
            }
            int threshold = largeSizeThreshold.getIntValue();
            // Both an empty spinner (Integer.MAX_VALUE) and a value of zero or less fail. The
            // error is set on the field and also added to the overall list.
            if (threshold == Integer.MAX_VALUE || threshold <= 0) {
                addFieldError(largeSizeThreshold, Language.get("Warn_cannot_be_zero"));
                addError(Language.get("Warn_cannot_be_zero"));
            }
        }
    }

    /** Whether the algo is held to a position limit. */
    public boolean hasPositionConstraint() {
        return tab.isPositionBased();
    }
}
