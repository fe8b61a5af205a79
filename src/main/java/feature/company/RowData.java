package feature.company;

import java.util.Set;

/**
 * A row of the company lookup tables: it tells whether it offers any of the product types the
 * user picked.
 */
public interface RowData {
    /**
     * The filter passes its set of ticked types unchanged.
     */
    boolean matches(Set selectedTypes);
}
