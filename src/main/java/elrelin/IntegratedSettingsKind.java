package elrelin;

import java.util.List;

import jfix.SecurityType;

/**
 * The legs of a contract, summed up for its columns: count, summary text and the bound used by
 * the pricer.
 */
public class IntegratedSettingsKind {
    private final SecurityType secType;
    private final Contract2 contract;

    public IntegratedSettingsKind(SecurityType secType, Contract2 contract) {
        this.secType = secType;
        this.contract = contract;
    }

    private List legs() {
        List legs = contract.getLegs();
        // A null leg list is treated as empty, so every method below works when there are no legs.
        return legs == null ? java.util.Collections.EMPTY_LIST : legs;
    }

    /** The number of legs. */
    public Integer getValue() {
        return Integer.valueOf(legs().size());
    }

    /** The legs, one after another, separated by commas. */
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        for (Object leg : legs()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(leg);
        }
        return sb.toString();
    }

    public boolean isEnabled() {
        // A combo with no legs is disabled.
        return contract.isCombo() && !legs().isEmpty();
    }

    public String getText() {
        // With no security type the text is empty; otherwise a type printing as X with 3 legs
        // gives "X 3".
        return secType == null ? "" : secType + " " + legs().size();
    }

    public String getDetail() {
        return contract.getDisplayName() + " " + getSummary();
    }

    /** The highest leg quantity that the pricer may hold: the contract's position size per leg. */
    public double getUpperBound() {
        int count = legs().size();
        // No legs means no limit; otherwise the size is split evenly, for example 10 over 4 legs
        // gives 2.5, not 2.
        return count == 0 ? Double.MAX_VALUE : (double) contract.getPositionSize() / count;
    }
}
