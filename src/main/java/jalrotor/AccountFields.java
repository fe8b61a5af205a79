package jalrotor;

import jfix.SecurityType;

/**
 * The order tickers, in the three groups the search shows one after the other: the listed
 * instruments, their derivatives, and the other products.
 */
public final class AccountFields {
    /**
     * The search shows the groups in this order: first, second, third.
     */
    public static final AccountField[] FIRST_GROUP = {
        new AccountField("Stock", SecurityType.STOCK),
        new AccountField("Option", SecurityType.OPTION),
        new AccountField("Future", SecurityType.FUTURE),
    };

    public static final AccountField[] SECOND_GROUP = {
        new AccountField("Future Option", SecurityType.FUTURE_OPTION),
        new AccountField("Warrant", SecurityType.WARRANT),
        new AccountField("Index", SecurityType.INDEX),
    };

    public static final AccountField[] THIRD_GROUP = {
        new AccountField("Forex", SecurityType.CASH),
        new AccountField("Bond", SecurityType.BOND),
        new AccountField("Fund", SecurityType.FUND),
        new AccountField("CFD", SecurityType.CFD),
        new AccountField("Combo", SecurityType.COMBO),
    };

    private AccountFields() {
    }
}
