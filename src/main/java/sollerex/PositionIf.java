package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.math.BigDecimal;

/**
 * One position of a portfolio as the price-scan aggregation sees it.
 */
public interface PositionIf {

    /**
     * The key under which VarPortfolioIf keeps the position.
     */
    ContractID getConid();

    /** The signed size of the position. */
    BigDecimal getSize();

    /** The scenario the position belongs to; null for the real-time one. */
    String getScenarioId();

    Contract.AssetType getAssetType();
}
