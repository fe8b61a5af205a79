package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.math.BigDecimal;

/**
 * The contract data the price-scan aggregation needs of a conid: its kind, currencies,
 * multiplier, strike and underlying.
 */
public interface ContractParameterIf {

    Contract.AssetType getAssetType();

    Currency getCurrency();

    /** The other currency of a cash (FX) pair. */
    Currency getForeignCurrency();

    /**
     * PortfolioHierarchy.getMultiplier reads this; a contract without parameters counts as
     * multiplier 1 there.
     */
    double getMultiplier();

    /** The conid of the underlying, or null when the contract has none. */
    ContractID getUnderlyingConid();

    /** The strike of an option, or null. */
    BigDecimal getStrike();
}
