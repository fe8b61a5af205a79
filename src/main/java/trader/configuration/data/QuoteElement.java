package trader.configuration.data;

import jclient.Contract2;
import jclient.Instrument2;

import jalrorio.ConidExchangeComboKey;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import mivalia.DontObfuscate;

/**
 * One entry of a quote list: a symbol as typed ("IBM" or "IBM@SMART"), or a contract resolved
 * from an instrument. Entries are equal when they show the same text.
 */
public class QuoteElement implements DontObfuscate {

    private String symbol;
    private String exchange;
    private int conid;
    private SecurityType secType;
    private transient Instrument2 instrument;
    private transient Contract2 contract;

    public QuoteElement() {
    }

    /** An entry for the typed text; "SYMBOL@EXCHANGE" gives the exchange too. */
    public QuoteElement(String text) {
        // Splits at the first '@': "IBM@SMART" gives symbol IBM and exchange SMART, while "IBM"
        // gives a null exchange.
        int at = text.indexOf('@');
        this.symbol = at < 0 ? text : text.substring(0, at);
        this.exchange = at < 0 ? null : text.substring(at + 1);
    }

    /** An entry resolved from the instrument. */
    public static QuoteElement fromInstrument(Instrument2 instrument) {
        // The exchange, conid and instrument set below replace whatever the symbol text gave.
        QuoteElement el = new QuoteElement(instrument.getSymbol());
        el.exchange = instrument.getExchange();
        el.conid = instrument.getConid();
        el.instrument = instrument;
        return el;
    }

    /** An entry resolved from the contract. */
    public static QuoteElement forContract(Contract2 contract) {
        QuoteElement el = new QuoteElement(contract.getSymbol());
        el.exchange = contract.getExchange();
        el.conid = contract.getConid();
        el.secType = contract.getSecurityType();
        el.contract = contract;
        return el;
    }

    /** Takes the loaded contract's details; a combo keeps its instrument, whose legs it shows. */
    public void update(Contract2 details, jalrorio.ComboLegs legs) {
        // A null contract leaves the entry unchanged.
        if (details == null) {
            return;
        }
        contract = details;
        secType = details.getSecurityType();
        // Only without legs does the contract become the instrument. With legs, the combo
        // instrument stays and the entry remains a combo.
        if (legs == null) {
            instrument = details;
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public int getConid() {
        return conid;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** True for an entry of one contract rather than a combo. */
    public boolean isSingleContract() {
        // No instrument counts as single, so a typed entry that is not yet resolved is a single
        // contract.
        return instrument == null || instrument.getComboLegs() == null;
    }

    /** The key a combo entry is matched by; null for an entry of one contract. */
    public ConidExchangeComboKey getComboKey() {
        return isSingleContract() ? null : new ConidExchangeComboKey(instrument);
    }

    public ConidExchangePair getConidExchangePair() {
        return new ConidExchangePair(conid, exchange);
    }

    /** True once the entry is resolved to a contract (it has a conid). */
    public boolean isValid() {
        // A typed entry keeps conid 0 and is not valid. update does not set the conid, so only
        // fromInstrument or forContract make an entry valid.
        return conid > 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the shown text. Two entries with the same text but different conids are
        // equal.
        return obj instanceof QuoteElement && toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // An empty exchange shows as the bare symbol, so "IBM@" equals "IBM". A null symbol shows
        // as "null".
        return exchange == null || exchange.isEmpty() ? String.valueOf(symbol) : symbol + "@" + exchange;
    }
}
