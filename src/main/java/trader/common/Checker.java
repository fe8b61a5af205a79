package trader.common;

import feature.evrule.RuleKey;
import jclient.Contract2;
import jclient.Instrument2;

/** A test on a contract. */
public interface Checker {
    /** Takes the priced contracts only (asks RuleKey.validator when used, which is null while RuleKey is being set up). */
    Checker PRICED = contract -> RuleKey.validator.accepts(contract);

    boolean accepts(Contract2 contract);

    /** The same test on an instrument; an instrument that is no contract is not accepted. */
    default boolean check(Instrument2 instrument) {
        // The cast runs only after the instanceof test, so any instrument that is not a Contract2
        // returns false.
        return instrument instanceof Contract2 && accepts((Contract2) instrument);
    }
}
