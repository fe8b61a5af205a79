package elrelin;

/**
 * Maps each contract column (by ordinal) to the case that reads its value in Contract2; 0 for
 * columns a contract has no value for.
 */
final class TabGroup {
    /**
     * One slot per ColumnIdEnum constant, indexed by ordinal. Java fills int arrays with 0, so any
     * constant the static block skips, including one added later, reads as having no value.
     */
    static final int[] columnIndex = new int[ColumnIdEnum.values().length];

    private TabGroup() {
    }

    static {
        // Case numbers start at 1 so none clashes with the 0 of an unset slot. Each column takes
        // its own number, NAME 1 up to WATCH_LIST 34; two columns sharing a number would read the
        // same case.
        columnIndex[ColumnIdEnum.NAME.ordinal()] = 1;
        columnIndex[ColumnIdEnum.UNDERLYING.ordinal()] = 2;
        columnIndex[ColumnIdEnum.BOND_NAME.ordinal()] = 3;
        columnIndex[ColumnIdEnum.MORE_CONTRACT_INFO.ordinal()] = 4;
        columnIndex[ColumnIdEnum.LOCAL_SYMBOL.ordinal()] = 5;
        columnIndex[ColumnIdEnum.CONTRACT_MONTH.ordinal()] = 6;
        columnIndex[ColumnIdEnum.EXPIRY.ordinal()] = 7;
        columnIndex[ColumnIdEnum.MATURITY.ordinal()] = 8;
        columnIndex[ColumnIdEnum.STRIKE.ordinal()] = 9;
        columnIndex[ColumnIdEnum.RIGHT.ordinal()] = 10;
        columnIndex[ColumnIdEnum.MULTIPLIER.ordinal()] = 11;
        columnIndex[ColumnIdEnum.TRADING_CLASS.ordinal()] = 12;
        columnIndex[ColumnIdEnum.MARKETING_NAME.ordinal()] = 13;
        columnIndex[ColumnIdEnum.LEG_COUNT.ordinal()] = 14;
        columnIndex[ColumnIdEnum.STRATEGY.ordinal()] = 15;
        columnIndex[ColumnIdEnum.CONVERTIBLE.ordinal()] = 16;
        columnIndex[ColumnIdEnum.SHORT_NAME.ordinal()] = 17;
        columnIndex[ColumnIdEnum.DEBT_CLASS.ordinal()] = 18;
        columnIndex[ColumnIdEnum.COUPON.ordinal()] = 19;
        columnIndex[ColumnIdEnum.TYPE.ordinal()] = 20;
        columnIndex[ColumnIdEnum.RATING.ordinal()] = 21;
        columnIndex[ColumnIdEnum.AGG_GROUP.ordinal()] = 22;
        columnIndex[ColumnIdEnum.EXCHANGE.ordinal()] = 23;
        columnIndex[ColumnIdEnum.PRIMARY_EXCH.ordinal()] = 24;
        columnIndex[ColumnIdEnum.CURRENCY.ordinal()] = 25;
        columnIndex[ColumnIdEnum.ISSUER.ordinal()] = 26;
        columnIndex[ColumnIdEnum.UNDERWRITER.ordinal()] = 27;
        columnIndex[ColumnIdEnum.KNOCKOUT_PRICE.ordinal()] = 28;
        columnIndex[ColumnIdEnum.REBATE_PRESENT.ordinal()] = 29;
        columnIndex[ColumnIdEnum.DIVIDEND_PROTECTION.ordinal()] = 30;
        columnIndex[ColumnIdEnum.ISSUE.ordinal()] = 31;
        columnIndex[ColumnIdEnum.FAMILY.ordinal()] = 32;
        columnIndex[ColumnIdEnum.TRADABLE.ordinal()] = 33;
        columnIndex[ColumnIdEnum.WATCH_LIST.ordinal()] = 34;
    }
}
