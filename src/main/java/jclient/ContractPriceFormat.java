package jclient;

import jmarketrules.MarketRuleContext;

/**
 * How a contract's prices and sizes are shown: by its market rules, and with the magnifier its
 * prices are held in.
 */
public class ContractPriceFormat {
    private final Contract2 contract;

    public ContractPriceFormat(Contract2 contract) {
        this.contract = contract;
    }

    /** The factor the contract's prices are held magnified by, e.g. 100 for prices in cents. */
    public int getMagnifier() {
        return contract.getPriceMagnifier();
    }

    public String format(double price) {
        return format(price, contract);
    }

    /** The price by the contract's market rules; with two decimals when it has none. */
    public String format(double price, Contract2 contract) {
        // A null contract has no rules and falls back to the plain format.
        MarketRuleContext rules = contract == null ? null : contract.getMarketRules();
        return rules != null ? rules.format(price, contract) : AuctionData.format(price);
    }

    /** The value by the given market rules of the contract; by the contract's own rules when none are given. */
    public String format(Contract2 contract, MarketRuleContext rules, double value) {
        return rules != null ? rules.format(value, contract) : format(value, contract);
    }

    /** The value as plain text for editing: no grouping, no trailing zeros. */
    public String formatPlain(double value) {
        // E.g. 1.50 gives "1.5" and 100.0 gives "100", not "1E+2".
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public String formatSize(double size) {
        return MarketRuleContext.formatSize(size, contract);
    }

    /**
     * The decimal pattern of the contract's prices: as many decimals as its smallest price
     * increment has (two without market rules), e.g. "#,##0.00" for a 0.01 tick.
     */
    public String getPattern() {
        MarketRuleContext rules = contract == null ? null : contract.getMarketRules();
        int decimals = 2;
        // A zero or negative tick is ignored, and two decimals are kept.
        if (rules != null && rules.getMinTick() > 0) {
            // The tick without trailing zeros: 0.25 gives "0.25", two decimals; 5.0 gives "5",
            // none; 0.0001 gives four.
            String tick = java.math.BigDecimal.valueOf(rules.getMinTick()).stripTrailingZeros().toPlainString();
            int dot = tick.indexOf('.');
            decimals = dot < 0 ? 0 : tick.length() - dot - 1;
        }
        StringBuilder pattern = new StringBuilder("#,##0");
        // Zero decimals give "#,##0", with no point.
        if (decimals > 0) {
            pattern.append('.');
            for (int d = 0; d < decimals; d++) {
                pattern.append('0');
            }
        }
        return pattern.toString();
    }
}
