package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new comparison (greater or less than) shows the deviation again with its sign. */
class SymbolAddPanel implements ActionListener {
    final MovingAverageConditionEditor editor;

    SymbolAddPanel(MovingAverageConditionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not read, so any action of the source has the same effect.
        editor.updateCurrentValue(0);
    }
}
