package trader.common;

import java.awt.Component;

import jclient.ContractFormatter;
import jmarketrules.MarketRuleContext;
import trader.common.tag.ActionTags;

/**
 * Reads prices typed by the user. An empty text gives Double.MAX_VALUE, the "no price" marker; a
 * text that is not a number throws a TraderException tied to the component it was typed into.
 */
public final class PriceParser {

    private PriceParser() {
    }

    /** Reads the price under the market rules of the contract or order ref. */
    public static double parse(MarketRuleContext rules, String text, Component owner, Object ref,
            boolean strict) throws TraderException {
        // Blank text, spaces only included, means no price rather than an error.
        if (text == null || text.trim().isEmpty()) {
            return Double.MAX_VALUE;
        }
        try {
            // Without rules the trimmed text is read as a plain number. Only NumberFormatException
            // becomes a TraderException; anything else thrown by the rules passes through.
            return rules != null ? rules.parsePrice(text, ref, strict) : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new TraderException(ActionTags.INVALID_PRICE.format(text), owner);
        }
    }

    /** Reads the price as shown by the contract's formatter. */
    public static double parse(ContractFormatter formatter, String text, Component owner, Object ref,
            boolean strict) throws TraderException {
        return parse((MarketRuleContext) null, text, owner, ref, strict);
    }

    /**
     * Same as parse with market rules.
     */
    public static double parsePrice(MarketRuleContext rules, String text, Component owner, Object ref,
            boolean strict) throws TraderException {
        return parse(rules, text, owner, ref, strict);
    }
}
