package feature.clearing;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fills the by-name map of a rule set: each rule adds its entry to the list of its name.
 */
class LoadCallback implements FieldBinder {
    private final ClearingRuleSet set;
    private final boolean showBBOverride;

    LoadCallback(ClearingRuleSet set, boolean showBBOverride) {
        this.set = set;
        this.showBBOverride = showBBOverride;
    }

    public void accept(ClearingAccount2 rule) {
        Map map = ClearingRuleSet.mapOf(set, showBBOverride);
        // Rules with the same name share one list; the first rule with a name creates it.
        ArrayList entries = (ArrayList) map.get(rule.getName());
        if (entries == null) {
            entries = new ArrayList();
            map.put(rule.getName(), entries);
        }
        // The map is fetched with showBBOverride on every call, and the same flag is passed to
        // appendTo.
        ClearingRuleSet.appendTo(set, entries, rule, showBBOverride);
    }
}
