/*
 * A table column that pairs a renderer with that renderer's editor and shows a translated title as
 * its header. Edit checks and value writes are routed to the editor.
 */
package trader.alert.table.condition;

import javax.swing.table.TableColumn;

import ji18n.Language;

import trader.alert.data.AlertCondition;

public abstract class ConditionColumn extends TableColumn {
    private final String title;
    private final ConditionCellEditorBase editor;
    private final String description;

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public ConditionColumn(ConditionRenderer r, String title, String description) {
        // Title and description are translated once, at construction.
        this.title = Language.translate(title);
        this.description = Language.translate(description);
        this.editor = r.getEditor();
        setCellRenderer(r);
        setCellEditor(editor);
    }

    public final boolean canEdit(ResolveTarget t, AlertCondition c) {
        ConditionCellEditorBase e = editor;
        // With flag 0, a column whose editor is ComponentCellEditor.NONE is never editable;
        // otherwise the editor's canEdit decides.
        if (ConditionCellEditorBase.flag == 0) {
            if (e == ComponentCellEditor.NONE) {
                return false;
            }
            e = editor;
        }
        return e.canEdit(t, c);
    }

    public final void setValue(Object v, ResolveTarget t, AlertCondition c) {
        editor.setValue(v, t, c);
    }

    @Override
    public final Object getHeaderValue() {
        return getTitle();
    }
}
