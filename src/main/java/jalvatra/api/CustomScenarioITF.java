package jalvatra.api;

import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

/**
 * A user-defined scenario: how it moves underlying prices, option volatilities and exercise
 * prices, per underlying and expiry, as of a model date.
 */
public interface CustomScenarioITF extends ProductPortfolioITF {
    String getScenarioId();

    Expiry getModelDate();

    /**
     * The underlyings the scenario moves; each one is a key for the per-underlying getters below.
     */
    Set<ContractID> getUnderlyingConids();

    Set<Expiry> getOptionExpiries(ContractID conid);

    /**
     * The scalar that moves this underlying's price; getAdjustedValue applies it to the base
     * price.
     */
    ScenarioScalar getUnderlyingPriceForConid(ContractID conid);

    ScenarioScalar getOptionVolatilityForExpiry(ContractID conid, Expiry expiry);

    ScenarioScalar getExercisePriceForConid(ContractID conid, Expiry expiry);
}
