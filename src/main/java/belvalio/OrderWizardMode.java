package belvalio;

/**
 * How much the order wizard shows.
 */
public enum OrderWizardMode {
    /**
     * SIMPLE is the lesser of the two views the wizard offers.
     */
    SIMPLE,
    ADVANCED
}
