/*
 * Builds Contract2 quotes locally from the values passed in, with no request and no waiting. The
 * two requestQuote overloads share newQuote for conid, symbol, exchange, type, currency and
 * validity, and each sets one extra field. Validity depends on whether the application's contract
 * store knows the conid. getQuote builds a combo quote from a contract and its legs instead of
 * from a conid.
 */
package jclient;

// Stand-in: no quote server is here; a quote is valid when the session knows the conid's contract.
/**
 * Returned by {@link AppContext#getQuoteService()}: asks for the quote of a contract under one of
 * its symbols. The quote answered is valid when the session knows the contract of the conid.
 */
public class QuoteService {

    /** The quote of an option or future leg under the symbol. */
    public Contract2 requestQuote(int conid, String symbol, String exchange, jfix.SecurityType type, String currency,
            char right, boolean snapshot) {
        Contract2 quote = newQuote(conid, symbol, exchange, type, currency);
        // The right is set after validity has been decided, so it has no bearing on isValid.
        quote.setRight(right);
        return quote;
    }

    /** The quote of a contract under the symbol, on its exchange and primary exchange. */
    public Contract2 requestQuote(int conid, String symbol, String exchange, jfix.SecurityType type, String currency,
            String primaryExchange, boolean snapshot) {
        Contract2 quote = newQuote(conid, symbol, exchange, type, currency);
        // The primary exchange is only stored; validity still comes from the conid alone.
        quote.setPrimaryExchange(primaryExchange);
        return quote;
    }

    /**
     * The quote of a combo contract made of the legs: its symbol, type and exchange are the
     * contract's, its currency the legs'; it is valid when the legs make a valid combo. The legs
     * themselves are left for the caller to attach.
     */
    public Contract2 getQuote(elrelin.Contract contract, jalrorio.ComboLegs legs) {
        // contract must not be null because its getters are called directly. A null legs gives a
        // null currency and an invalid quote, and no conid is set on this quote.
        Contract2 quote = new Contract2();
        quote.setSymbol(contract.getSymbol());
        quote.setSecurityType(contract.getSecType());
        quote.setExchange(contract.getExchange());
        quote.setCurrency(legs == null ? null : legs.getCurrency());
        quote.setValid(legs != null && legs.isValid());
        return quote;
    }

    private static Contract2 newQuote(int conid, String symbol, String exchange, jfix.SecurityType type, String currency) {
        Contract2 quote = new Contract2();
        quote.setConId(conid);
        quote.setSymbol(symbol);
        quote.setExchange(exchange);
        quote.setSecurityType(type);
        quote.setCurrency(currency);
        // The check short-circuits, so a conid of 0 or below is invalid without a store lookup. A
        // positive conid is valid only if the store holds its contract at the moment of this call.
        quote.setValid(conid > 0 && AppContext.getInstance().getContractStore().lookup(conid) != null);
        return quote;
    }
}
