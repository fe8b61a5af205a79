package feature.evrule;

/**
 * The rule provider that knows every rule a key can name: only an empty key names none.
 */
class DefaultRuleProvider implements RuleProvider {

    @Override
    public boolean isEmpty(RuleKey ruleKey) {
        // Delegates entirely to RuleKey.isEmpty, including for a null key.
        return RuleKey.isEmpty(ruleKey);
    }
}
