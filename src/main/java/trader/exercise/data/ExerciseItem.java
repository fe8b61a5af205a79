package trader.exercise.data;

import java.util.LinkedHashMap;
import java.util.Map;

import jalrotor.def.AccountSpec;

/**
 * An option position that can be exercised or let lapse: its contract, the price that tells
 * whether it is in the money, and the quantity exercised so far per account.
 */
public class ExerciseItem {

    private final int conid;
    private final String name;
    private final Double rawPrice;
    private final double amount;
    private final int defaultQuantity;
    /**
     * Insertion ordered and keyed by the account's string form, so accounts with the same string
     * share one total.
     */
    private final Map<String, Integer> exercised = new LinkedHashMap<>();

    /**
     * @param rawPrice how far the option is in the money; null when unknown
     * @param amount the order price
     * @param defaultQuantity the position size, also the most that can be entered
     */
    public ExerciseItem(int conid, String name, Double rawPrice, double amount, int defaultQuantity) {
        this.conid = conid;
        this.name = name;
        this.rawPrice = rawPrice;
        this.amount = amount;
        this.defaultQuantity = defaultQuantity;
    }

    public int getConid() {
        return conid;
    }

    public String getName() {
        return name;
    }

    public Double getRawPrice() {
        return rawPrice;
    }

    public double getAmount() {
        return amount;
    }

    public int getDefaultQuantity() {
        return defaultQuantity;
    }

    /** Adds the quantity to what the account has exercised. */
    public synchronized void exercise(int quantity, AccountSpec account) {
        // Adds to the existing total; for example, exercising 3 then 2 for one account gives 5. A
        // null account is kept under "null".
        exercised.merge(String.valueOf(account), quantity, Integer::sum);
    }

    public synchronized int getExercised(AccountSpec account) {
        Integer q = exercised.get(String.valueOf(account));
        // An account with nothing exercised gives 0, not null.
        return q == null ? 0 : q;
    }
}
