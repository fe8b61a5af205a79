package feature.clearing;

/**
 * The trade a clearing selection dialog is opened for: the clearings it may use, the one it has,
 * and the texts that describe it.
 */
public interface DynamicColorsListener {

    /**
     * The rule set LegSelector searches for the clearing that was chosen.
     */
    ClearingRuleSet getClearings();

    ClearingAccount2 getClearing();

    String getDescription();

    String getDetails();
}
