package feature.blotter;

import javax.swing.JFrame;

import belvalio.ArAwayLocation;

/**
 * Opens the away destinations editor on its own, over an empty frame and an empty list, as
 * AwayDestinationsDialog.main runs it.
 */
class AwayDestinationsDemo implements Runnable {

    @Override
    public void run() {
        JFrame frame = new JFrame();
        // Closing the frame exits the JVM, so the demo ends with its window.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        AwayDestinationsDialog dialog = new AwayDestinationsDialog(frame, new ArAwayLocation());
        dialog.setVisible(true);
    }
}
