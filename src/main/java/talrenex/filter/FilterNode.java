package talrenex.filter;

import talrenex.Trade;

/**
 * One filter of the chain an execution has to pass.
 */
public interface FilterNode {

    boolean matches(Trade trade);

    /** Adds the filter's current criteria to the text that tells whether the filter changed. */
    void appendTo(StringBuilder sb);

    /** Empties the filter's criteria. */
    void reset();
}
