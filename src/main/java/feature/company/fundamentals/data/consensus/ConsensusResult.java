package feature.company.fundamentals.data.consensus;

import java.util.ArrayList;

/**
 * The statistics of one consensus estimate, in the order the report gives them.
 */
public class ConsensusResult extends ArrayList<ConsensusItem> {
    /**
     * Fixed so serialized instances stay compatible while the class is unchanged.
     */
    private static final long serialVersionUID = 1L;
}
