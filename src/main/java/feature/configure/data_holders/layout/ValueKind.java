package feature.configure.data_holders.layout;

/**
 * What a labeled composite editor edits; a colour editor shows its sample in the chosen colour.
 */
public enum ValueKind {
    /**
     * The only kind, so every labeled composite editor edits a colour.
     */
    COLOR
}
