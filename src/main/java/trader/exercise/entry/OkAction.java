package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The OK button of an exercise frame. */
class OkAction implements ActionListener {
    final ExerciseEntryFrame frame;

    OkAction(ExerciseEntryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All checks and submission are left to the frame.
        frame.onOk();
    }
}
