package feature.clearing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The clearing rules found for the contracts of a load, in the order they came; merging adds the
 * rules of another result that are not here yet.
 */
public class ContractsResult {
    /** A result without rules. */
    public static final ContractsResult EMPTY = new ContractsResult(Collections.emptyList());

    private final List rules;

    public ContractsResult() {
        this(new ArrayList());
    }

    /**
     * The list is kept as given. EMPTY holds an immutable list, so nothing may be merged into
     * EMPTY.
     */
    private ContractsResult(List rules) {
        this.rules = rules;
    }

    /** A result holding the rules of the set. */
    public static ContractsResult of(ClearingRuleSet set) {
        ContractsResult result = new ContractsResult();
        if (set != null) {
            for (int i = 0; i < set.size2(); i++) {
                result.rules.add(set.getRule(i));
            }
        }
        return result;
    }

    public synchronized void merge(ContractsResult other) {
        // Merging a result into itself is skipped. The other's rules are read as a copy taken
        // under its own lock.
        if (other == null || other == this) {
            return;
        }
        for (Object rule : other.getRules()) {
            // contains uses equals, so a rule already present is not added twice, and first-seen
            // order is kept.
            if (!rules.contains(rule)) {
                rules.add(rule);
            }
        }
    }

    public synchronized List getRules() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList(rules);
    }

    public synchronized int size() {
        return rules.size();
    }
}
