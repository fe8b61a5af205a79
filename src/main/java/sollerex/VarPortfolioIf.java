package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * The positions of one scenario of a portfolio, keyed by contract ID.
 */
public interface VarPortfolioIf {

    /** The position of the contract, or null when there is none. */
    PositionIf getPosition(ContractID cid);

    /** A copy of the set of positions. */
    Set getPositions();

    /** The scenario of the positions; null for the real-time one. */
    String getScenarioId();
}
