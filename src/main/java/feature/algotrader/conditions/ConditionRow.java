package feature.algotrader.conditions;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.algotrader.AccDistFields;
import feature.algotrader.PortfolioKind;

import ji18n.Language;

import trader.common.document.DurationField;

/**
 * A row of the algo's conditions that keeps a value between a lower and an upper limit: its label,
 * the two limit fields, and the current value. Subclasses name the limit condition of the fields
 * the row edits.
 */
public abstract class ConditionRow extends JPanel {
    private static final Color HIGHLIGHT = new Color(255, 255, 200);

    private final PortfolioKind kind;
    /**
     * Both limit fields are created the same way, 8 wide.
     */
    private final DurationField lowField = DurationField.createDecimalField(8, false);
    private final DurationField highField = DurationField.createDecimalField(8, false);
    private final JLabel valueLabel = new JLabel();

    protected ConditionRow(PortfolioKind kind, String label, String name) {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        this.kind = kind;
        // Field names come from the given name, so "spread" gives "spreadLow" and "spreadHigh".
        lowField.setName(name + "Low");
        highField.setName(name + "High");
        add(new JLabel(label));
        add(lowField);
        add(new JLabel(Language.get("and")));
        add(highField);
        add(valueLabel);
    }

    /** The limit condition of the fields that this row edits. */
    public abstract DoubleLimitCondition getLimitCondition(AccDistFields fields);

    /** The condition the algo checks for this row. */
    public abstract ICondition getCondition(AccDistFields fields);

    /** The row's condition in the algo's current fields. */
    public DoubleLimitCondition getAlgo() {
        // The order's settings are read on each call, so a replaced order's fields are used.
        return getLimitCondition(kind.getOrder().getAttributes().getAdSettings());
    }

    /** Whether a limit is entered. */
    public boolean hasValue() {
        // One entered limit is enough. Both fields empty means no value.
        return !lowField.isEmpty() || !highField.isEmpty();
    }

    /** Whether the row applies to the order's contract. */
    public boolean isApplicable() {
        // True here. Subclasses may narrow it.
        return true;
    }

    /** Marks the row, as for a condition that stops the algo. */
    public void setHighlighted(boolean highlighted) {
        // Opaque only while highlighted, so an unmarked row shows its parent's background.
        setOpaque(highlighted);
        setBackground(highlighted ? HIGHLIGHT : null);
        repaint();
    }

    /** Shows the limits of the fields' condition. */
    public void load(AccDistFields fields) {
        DoubleLimitCondition condition = getLimitCondition(fields);
        lowField.setDouble(condition.getLow());
        highField.setDouble(condition.getHigh());
        double value = condition.getValue();
        // Double.MAX_VALUE marks no current value and shows as empty.
        valueLabel.setText(value == Double.MAX_VALUE ? "" : String.valueOf(value));
    }

    /** Writes the entered limits into the fields' condition. */
    public void save(AccDistFields fields) {
        DoubleLimitCondition condition = getLimitCondition(fields);
        // Only the limits are written. The current value is left as the condition holds it.
        condition.setLow(lowField.getDouble());
        condition.setHigh(highField.getDouble());
    }
}
