package optionmodel;

/**
 * Sets up the option model for the parts of the program that price positions with it.
 */
public final class OptionModelSupport {

    private OptionModelSupport() {
    }

    /** Creates the option model if the application factory has not done so yet. */
    public static void init() {
        if (!OptionModel.isLoaded()) {
            // The constructor records itself as the instance, so nothing has to be stored here.
            new OptionModel();
        }
    }
}
