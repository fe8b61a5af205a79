package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The cash positions of an account, one per currency.
 */
public class CurrencyPositions implements Iterable<Object> {
    private final String account;
    private final List<Object> positions;

    public CurrencyPositions(String account, List<?> positions) {
        this.account = account;
        // Copied, so later changes to the caller's list do not show here; a null list throws.
        this.positions = new ArrayList<Object>(positions);
    }

    public String getAccount() {
        return account;
    }

    public int getCount() {
        return positions.size();
    }

    @Override
    public Iterator<Object> iterator() {
        // Read-only, so remove through the iterator cannot change the positions.
        return Collections.unmodifiableList(positions).iterator();
    }
}
