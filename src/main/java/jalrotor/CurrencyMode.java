package jalrotor;

/**
 * In which currency account values are shown: each account's own, or the base currency.
 */
public enum CurrencyMode {
    /**
     * ACCOUNT_CURRENCY shows each account's own currency; BASE_CURRENCY converts to the base
     * currency.
     */
    ACCOUNT_CURRENCY,
    BASE_CURRENCY
}
