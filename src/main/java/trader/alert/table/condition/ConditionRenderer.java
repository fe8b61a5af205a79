/*
 * Renders a condition cell. Subclasses say whether the condition applies to the column, what to
 * show and whether it counts as checked. This class sets colours, the editable mark, dimming and
 * the focus border, using the editor carried by each renderer to decide the mark. The same
 * component is returned for every cell, so each call resets every style it touches.
 */
package trader.alert.table.condition;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.ClickTraderPanel;

import trader.alert.data.AlertCondition;
import trader.alert.data.DefaultCondition;
import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;
import obtator.jutils.ColorUtils;

public abstract class ConditionRenderer extends ClickTraderPanel {
    private static final Color normalBackground = SwingUiUtils.defaultBackground();
    private static final Color normalForeground = Color.black;
    private static final Color selectedBackground = Color.black;
    private static final Color selectedForeground = Color.white;
    /**
     * One border shared by all renderers; its colour is set again on each focused cell.
     */
    private static final HistoryRequest focusBorder = new HistoryRequest();
    private final ConditionCellEditorBase editor;

    public ConditionCellEditorBase getEditor() {
        return editor;
    }

    public ConditionRenderer(ConditionCellEditorBase e) {
        this.editor = e;
    }

    protected abstract Object getDisplayValue(AlertCondition c);

    protected abstract boolean isChecked(AlertCondition c);

    protected abstract boolean isApplicable(AlertCondition c);

    protected void setSelectedStyle(boolean is) {
        setBackground(is ? ColorUtils.lighten(selectedBackground) : selectedBackground);
        setForeground(selectedForeground);
    }

    private void setNormalStyle(boolean is) {
        setBackground(is ? ColorUtils.lighten(normalBackground) : normalBackground);
        setForeground(normalForeground);
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value,
                                                         boolean isSelected, boolean hasFocus, int row, int column) {
        int flag = ConditionCellEditorBase.flag;
        AlertCondition c = (AlertCondition) value;
        ResolveTarget t = ((ConditionTable) table).getConditionModel().getTarget();
        boolean applicable = isApplicable(c);
        // A condition that is not applicable passes null to the superclass, so its cell shows no
        // value.
        super.getTableCellRendererComponent(table, applicable ? getDisplayValue(c) : null, isSelected, hasFocus, row, column);
        styling:
        {
            // With flag 0, an applicable cell gets the selected style (lightened when its row is
            // selected) and an editable mark from the editor's canEdit. It is dimmed when
            // isChecked is false, and the break then skips the generic marking.
            if (flag == 0) {
                if (applicable) {
                    setSelectedStyle(isSelected);
                    setEditableMark(getEditor().canEdit(t, c));
                    boolean checked = isChecked(c);
                    if (flag == 0) {
                        checked = !checked;
                    }
                    setDimmed(checked);
                    if (flag == 0) break styling;
                }
                // A cell that is not applicable gets the normal style and falls through to the
                // generic marking below.
                setNormalStyle(isSelected);
            }
            // Generic mark with flag 0: a DefaultCondition whose editor's isEditable accepts the
            // target. TextColumnType and ComboBoxColumnType both return false there, so those
            // cells get no mark.
            boolean editable = c instanceof DefaultCondition;
            if (flag == 0) {
                editable = editable && getEditor().isEditable(t);
            }
            setEditableMark(editable);
            setDimmed(false);
        }

        if (hasFocus) {
            HistoryRequest border = ConditionRenderer.focusBorder;
            Color foreground = getForeground();
            if (flag == 0) {
                // With flag 0, a null foreground falls back to yellow for the border colour.
                foreground = foreground != null ? getForeground() : Color.YELLOW;
            }
            border.setColor(foreground);
            setBorder(ConditionRenderer.focusBorder);
            if (flag != 0) {
                setBorder(noFocusBorder);
            }
        } else {
            setBorder(noFocusBorder);
        }
        // While AppFlags.enabled is set, each render stores the flag value read on entry plus one,
        // moving every class in the package off its flag-0 branches.
        if (AppFlags.enabled) {
            flag++;
            ConditionCellEditorBase.flag = flag;
        }
        return this;
    }
}
