package trader.order.entry.scale;

/**
 * Which leg size editor of a scale order is chosen: its size sets the maximum position of the
 * combo. At most one editor is chosen at a time.
 */
class LegSelection {
    private Object activeEditor;

    static boolean hasActiveEditor(LegSelection selection) {
        return selection.activeEditor != null;
    }

    static void setActiveEditor(LegSelection selection, Object editor) {
        // Setting another editor replaces the chosen one, so at most one is ever chosen.
        selection.activeEditor = editor;
    }

    static boolean isActiveEditor(LegSelection selection, Object editor) {
        // A null editor never counts as chosen, even while none is chosen.
        return selection.activeEditor != null && selection.activeEditor == editor;
    }

    static void clearActiveEditor(LegSelection selection) {
        selection.activeEditor = null;
    }
}
