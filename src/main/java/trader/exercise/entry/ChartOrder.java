package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The allow box of an exercise frame: OK is enabled only while the box is checked. */
class ChartOrder implements ActionListener {
    final ExerciseEntryFrame frame;

    ChartOrder(ExerciseEntryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Recomputed from the box on every click, so OK always follows the box.
        ExerciseEntryFrame.getOkButtonOf(frame).setEnabled(ExerciseEntryFrame.getAllowCheckBoxOf(frame).isSelected());
    }
}
