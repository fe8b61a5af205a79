package feature.clearing;

import jalrotor.def.AccountSpec;

/**
 * Account names as a clearing field shows them; the rule is ClearingOption2's.
 */
final class ClearingNameFormatter {

    private ClearingNameFormatter() {
    }

    static String decorateName(String name, AccountSpec spec) {
        // A null name is passed on as empty, and the spec is passed on unchanged.
        return ClearingOption2.decorateName(name == null ? "" : name, spec);
    }
}
