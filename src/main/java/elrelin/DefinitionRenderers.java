package elrelin;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of every cell of a definition table: the value as text.
 */
final class DefinitionRenderers extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    /**
     * The one shared instance; the private constructor prevents others.
     */
    static final DefinitionRenderers INSTANCE = new DefinitionRenderers();

    private DefinitionRenderers() {
    }
}
