package feature.evrule;

import javax.swing.Icon;

/**
 * The economic-value rule an execution row is checked against, with the icon its cell shows.
 */
public class EvRules {
    private final RuleKey key;
    private final boolean active;
    private final Icon icon;

    /**
     * The icon is stored as given and plays no part in isInactive.
     */
    public EvRules(RuleKey key, boolean active, Icon icon) {
        this.key = key;
        this.active = active;
        this.icon = icon;
    }

    public RuleKey getKey() {
        return key;
    }

    public Icon getIcon() {
        return icon;
    }

    /** No rule, or a rule that is switched off or has no key. */
    public static boolean isInactive(EvRules rule) {
        // Null-safe. Any one of the three conditions makes the rule inactive, and the key is
        // checked last.
        return rule == null || !rule.active || RuleKey.isEmpty(rule.key);
    }
}
