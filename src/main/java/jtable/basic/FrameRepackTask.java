package jtable.basic;

import javax.swing.JFrame;

/**
 * Repacks the frame of a table whose visible row count changed, so the frame fits the rows.
 */
class FrameRepackTask implements Runnable {
   final TablePreferredSize owner;
   final JFrame frame;

   FrameRepackTask(TablePreferredSize owner, JFrame frame) {
      this.owner = owner;
      this.frame = frame;
   }

   public void run() {
      // Resizes the frame to the preferred size of its contents, the table included.
      this.frame.pack();
   }
}
