package feature.inline;

/**
 * Maps each inline event type to the case the list panel handles it in: 1 to 5 rebuild the
 * items (order, copies, shown, features), 6 sets the model again first (system font), 0 is
 * ignored.
 */
final class EventTypeMap {
    /**
     * The array is indexed by ordinal and sized by the enum, so a new type fits and maps to 0
     * until given a case.
     */
    static final int[] typeOrdinals = new int[InlineModelEvent.EventType.values().length];

    static {
        // TABLE_ROW_INDEX, INLINE_HIDDEN, INVALIDATE_ALL and ORDER_STATE are never set and so stay
        // 0, which is ignored.
        typeOrdinals[InlineModelEvent.EventType.ORDER.ordinal()] = 1;
        typeOrdinals[InlineModelEvent.EventType.SYSTEM_COPY.ordinal()] = 2;
        typeOrdinals[InlineModelEvent.EventType.INLINE_COPY.ordinal()] = 3;
        typeOrdinals[InlineModelEvent.EventType.INLINE_SHOWN.ordinal()] = 4;
        typeOrdinals[InlineModelEvent.EventType.ENABLED_FEATURES.ordinal()] = 5;
        typeOrdinals[InlineModelEvent.EventType.SYSTEM_FONT.ordinal()] = 6;
    }

    private EventTypeMap() {
    }
}
