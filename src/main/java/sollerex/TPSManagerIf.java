package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

/**
 * The theoretical-price-set manager of a portfolio: its name, its base currency and the FX rates
 * that bring contract values into a currency.
 */
public interface TPSManagerIf {

    String getPortfolioName();

    /**
     * The currency that the one-argument getConversionRate converts into.
     */
    Currency getBaseCurrency();

    /** The rate that turns a value in the contract's currency into the given currency. */
    double getConversionRate(ContractID conid, Currency currency);

    /** The rate that turns a value in the currency into the base currency. */
    double getConversionRate(Currency currency);
}
