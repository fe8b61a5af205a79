package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the timer self test: reports when the timer fired.
 */
class TimerListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        // Logs every firing and reads nothing from the event.
        StringUtils.log("Timer fired");
    }
}
