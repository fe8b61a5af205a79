package talrenex;

import java.util.ArrayList;

/**
 * How a quantity is split among accounts.
 */
public class AccountAllocations extends ArrayList<DynamicColorsListener> {

    /** The whole lots of all accounts together; fractional lots are dropped per account. */
    public int getTotalQuantity() {
        int total = 0;
        for (DynamicColorsListener leg : this) {
            // Each account's lots are truncated before adding, so 1.6 plus 1.6 gives 2, not 3.
            total += (int) leg.getValue();
        }
        return total;
    }
}
