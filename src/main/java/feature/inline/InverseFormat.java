package feature.inline;

/**
 * The inline panel's listener on its model: a moved row, a shown editor or a new system font
 * shows the panel again.
 */
class InverseFormat implements InlineModelListener {
    final InlinePanel panel;

    InverseFormat(InlinePanel panel) {
        this.panel = panel;
    }

    public void handleModelEvent(InlineModelEvent event) {
        // The panel is refreshed before it is repainted, so the repaint shows the new state; other
        // event types change nothing here.
        switch (event.getType()) {
        case TABLE_ROW_INDEX:
        case INLINE_SHOWN:
        case SYSTEM_FONT:
            this.panel.refresh();
            this.panel.repaint();
            break;
        default:
            break;
        }
    }
}
