package feature.clearing;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules of a rule set by contract name, account and type.
 */
class RuleIndex {
    private final Map byKey = new HashMap();

    RuleIndex(Object unused) {
    }

    private static String keyOf(String name, String account, String type) {
        return name + '\u0000' + account + '\u0000' + type;
    }

    private static String keyOf(ClearingAccount2 rule) {
        return keyOf(rule.getName(), rule.getAccount(), rule.getStateLabel());
    }

    void add(ClearingAccount2 rule) {
        byKey.put(keyOf(rule), rule);
    }

    void remove(ClearingAccount2 rule) {
        byKey.remove(keyOf(rule));
    }

    void clear() {
        byKey.clear();
    }

    /**
     * The rule for the entry's name, account and type. With applyDefHold, a name with no rule of
     * its own falls back to the rule with an empty name.
     */
    ClearingAccount2 lookup(RuleEntry entry, boolean applyDefHold) {
        ClearingAccount2 rule = (ClearingAccount2) byKey.get(keyOf(entry.getName(), entry.getAccount(), entry.getType()));
        if (rule == null && applyDefHold) {
            rule = (ClearingAccount2) byKey.get(keyOf("", entry.getAccount(), entry.getType()));
        }
        return rule;
    }
}
