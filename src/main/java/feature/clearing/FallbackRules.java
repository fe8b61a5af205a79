package feature.clearing;

/**
 * The clearing rules used when the contracts' own rules cannot be loaded.
 */
final class FallbackRules {

    private FallbackRules() {
    }

    /** The full default rule group. */
    static ContractsResult fullGroup() {
        // Every rule of the default set, copied into a new result on each call.
        return ContractsResult.of(ClearingRuleSet.DEFAULT);
    }
}
