package feature.evrule;

/**
 * Tells which economic value rules are known.
 */
public interface RuleProvider {

    /** True when the key names no rule. */
    boolean isEmpty(RuleKey ruleKey);
}
