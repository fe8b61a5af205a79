package feature.evrule;

/** The session's evaluation of economic value rules. */
public class EvaluationService {
    private final RuleEvaluator evaluator = new RuleEvaluator();

    public RuleEvaluator getEvaluator() {
        return evaluator;
    }

    /** Same as getEvaluator. */
    public RuleEvaluator getRules() {
        // Returns the same instance as getEvaluator, so both share one calculator.
        return evaluator;
    }
}
