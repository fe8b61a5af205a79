package feature.selector;

/**
 * One rule map of a column layout manager, handed out for reading.
 */
public class RuleView {
    private final ColumnLayoutManager manager;
    private final RuleMap rules;

    /**
     * The second argument is not kept.
     */
    RuleView(ColumnLayoutManager manager, Object unused, RuleMap rules) {
        this.manager = manager;
        this.rules = rules;
    }
}
