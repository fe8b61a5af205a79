package feature.analystaction.data;

/**
 * What changed in an analyst-action model.
 */
public enum AnalystActionModelEvent$Type {
    /**
     * Also fired with a message when a request fails.
     */
    NAV_CONTEXT_CHANGED,
    CONTRACT_SELECTED,
    OBSERVING_STATUS,
    MODEL_DESTROYED
}
