package elrelin;

import feature.evrule.RuleKey;

/**
 * The economic value rule an execution report names for its contract: the rule's key and the
 * name it is shown under.
 */
public class RuleDefinition {
    private final RuleKey key;
    private final String name;

    public RuleDefinition(RuleKey key, String name) {
        this.key = key;
        this.name = name;
    }

    public RuleKey getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // The name is returned so lists and combo boxes show the rule by it.
        return name;
    }
}
