package trader.exercise.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Cancel button of an exercise frame: closes it without sending anything. */
class OrderManager implements ActionListener {
    final ExerciseEntryFrame frame;

    OrderManager(ExerciseEntryFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Closing is left to the frame's own cancel handling.
        ExerciseEntryFrame.cancelFrame(frame);
    }
}
