package jalrorio;

import javax.swing.JLabel;

/**
 * The calculator of a ratio combo: up to five legs, whose count label follows the legs taken.
 */
class RatioCalculator extends StrategyCalculator {
    private static final int MAX_LEGS = 5;

    final BaseComboPanel panel;
    final BaseComboPanel owner;
    private final JLabel countLabel;

    RatioCalculator(BaseComboPanel panel, BaseComboPanel owner, JLabel countLabel, String title) {
        this.panel = panel;
        this.owner = owner;
        this.countLabel = countLabel;
        if (title != null) {
            setToolTipText(title);
        }
    }

    @Override
    boolean applyLegCount(int count) {
        // More than five legs is refused before the base class sees the count.
        if (count > MAX_LEGS) {
            return false;
        }
        // Zero legs is also taken when the panel allows none, even if the base refuses it.
        return super.applyLegCount(count) || (count == 0 && panel.allowsNoLegs());
    }
}
