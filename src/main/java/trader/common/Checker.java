package trader.common;

import feature.evrule.RuleKey;
import jclient.Contract2;

/** A test on a contract. */
public interface Checker {
    /** Takes the priced contracts only. */
    Checker PRICED = RuleKey.validator;

    boolean accepts(Contract2 contract);
}
