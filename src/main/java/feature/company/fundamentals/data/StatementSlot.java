package feature.company.fundamentals.data;

import java.util.ArrayList;

/**
 * The statements of one kind (income, balance sheet or cash flow) for each fiscal period of one
 * period type, in the order of the periods; a period without such a statement holds null.
 */
public class StatementSlot extends ArrayList<Statement> {
    private static final long serialVersionUID = 1L;

    public Statement getStatementAt(int period) {
        // A position out of range, negative ones included, gives null, as a missing statement
        // does, instead of throwing.
        return period >= 0 && period < size() ? get(period) : null;
    }
}
