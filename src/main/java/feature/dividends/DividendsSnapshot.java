package feature.dividends;

import java.util.ArrayList;
import java.util.List;

/**
 * The expected dividends of a contract at one moment: payment dates (yyyyMMdd) with amounts.
 */
public class DividendsSnapshot {
    /**
     * Parallel to amounts: add keeps both lists the same length, and index i of one pairs with
     * index i of the other.
     */
    private final List<String> dates = new ArrayList<String>();
    private final List<Double> amounts = new ArrayList<Double>();

    public void add(String date, double amount) {
        dates.add(date);
        amounts.add(Double.valueOf(amount));
    }

    public int size() {
        return dates.size();
    }

    /** The dividends as "date:amount" pairs separated by commas. */
    public String encode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dates.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Amounts print as Double.toString does, so 0.5 gives "0.5" and 2 gives "2.0". An
            // empty snapshot encodes as "".
            sb.append(dates.get(i)).append(':').append(amounts.get(i));
        }
        return sb.toString();
    }
}
