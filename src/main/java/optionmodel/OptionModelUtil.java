package optionmodel;

import jclient.Contract2;

/**
 * Which contracts the option model prices: options (on stocks, indexes or futures).
 */
public final class OptionModelUtil {

    private OptionModelUtil() {
    }

    public static boolean isApplicable(Contract2 contract) {
        // Null is not applicable, and neither is any contract that is not an option.
        return contract != null && contract.isOption();
    }
}
