package feature.blotter;

/**
 * The kinds of question the blotter asks about its orders; a question is keyed by its id and kind.
 */
public enum BlotterManager$QuestionType {
    /** Whether an order routed elsewhere is sent again. */
    ROUTED_ORDER
}
