/*
 * Fades a HotkeyPopup out on timer ticks. On the first tick it swaps the live panel for a snapshot
 * label in the popup layer, and each tick redraws the snapshot at falling opacity. Once the fade
 * step passes 10, it removes the label, stops and clears the panel's timer and schedules a
 * FocusRestorer. The fade step, label, timer and window belong to the panel and are reached
 * through HotkeyPopup's static accessors.
 */
package feature.configure;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;

import obtator.jutils.AppFlags;
import obtator.jutils.thread.DelayedTask;

class FadeOutAnimation implements ActionListener {
   final BufferedImage image;
   final JLayeredPane pane;
   final HotkeyPopup panel;

   FadeOutAnimation(HotkeyPopup panel, BufferedImage image, JLayeredPane pane) {
      this.panel = panel;
      this.image = image;
      this.pane = pane;
   }

   public void actionPerformed(ActionEvent event) {
      int gate = BuildFlags.gate;
      BufferedImage frame = new BufferedImage(this.panel.getWidth(), this.panel.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
      Graphics2D graphics = frame.createGraphics();
      // Example: step 3 gives 1.0 - 0.3 = 0.7. The clamp keeps the value at 0 or above, because
      // AlphaComposite.getInstance throws for alpha outside 0 to 1.
      float alpha = 1.0F - HotkeyPopup.getFadeStep(this.panel) * 0.1F;
      if (gate == 0) {
         alpha = alpha < 0.0F ? 0.0F : alpha;
      }

      graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
      graphics.drawImage(this.image, 0, 0, HotkeyPopup.getSnapshotLabel(this.panel));
      graphics.dispose();
      HotkeyPopup.getSnapshotLabel(this.panel).setIcon(new ImageIcon(frame));
      if (gate == 0) {
         if (HotkeyPopup.getFadeStep(this.panel) == 0) {
            // The swap happens at step 0, whose frame is drawn at full opacity, so the snapshot
            // replaces the live panel looking the same.
            this.pane.remove(this.panel);
            this.pane.add(HotkeyPopup.getSnapshotLabel(this.panel), JLayeredPane.POPUP_LAYER);
         }

         HotkeyPopup.nextFadeStep(this.panel);
         if (gate == 0 && HotkeyPopup.getFadeStep(this.panel) <= 10) {
            this.pane.repaint();
            HotkeyPopup.getWindow(this.panel).invalidate();
            if (AppFlags.enabled) {
               ++gate;
               BuildFlags.gate = gate;
            }

            return;
         }
      }

      // fade finished: drop the snapshot and hand focus back shortly after
      this.pane.remove(HotkeyPopup.getSnapshotLabel(this.panel));
      HotkeyPopup.getTimer(this.panel).removeActionListener(this);
      HotkeyPopup.getTimer(this.panel).stop();
      HotkeyPopup.setTimer(this.panel, null);
      // FocusRestorer runs 300 ms after the last frame and returns focus only if no dialog is
      // active or the popup's window is the active one.
      DelayedTask.schedule(300, new FocusRestorer(this));
      this.pane.repaint();
      HotkeyPopup.getWindow(this.panel).invalidate();
      if (AppFlags.enabled) {
         ++gate;
         BuildFlags.gate = gate;
      }
   }
}
