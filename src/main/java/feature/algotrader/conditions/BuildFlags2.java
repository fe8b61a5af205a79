package feature.algotrader.conditions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The clear-line button of a moving-averages condition: both averages, the deviation and the
 * shown value are emptied.
 */
class BuildFlags2 extends AbstractAction {
    final MovingAverageConditionEditor editor;

    BuildFlags2(MovingAverageConditionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both averages are reset before the deviation and the comparison are cleared.
        MovingAverageConditionEditor.getLeftAverage(editor).reset();
        MovingAverageConditionEditor.getRightAverage(editor).reset();
        MovingAverageConditionEditor.getDeviationField(editor).setText("");
        // The comparison goes back to the greater-than text.
        MovingAverageConditionEditor.getComparisonBox(editor).setSelectedItem(MovingAverageConditionEditor.getGreaterThanText());
        // The shown value is emptied last, after the inputs it comes from are cleared.
        editor.clearCurrentValueText("");
    }
}
