/*
 * Fades a HotkeyPopup in on timer ticks by redrawing a snapshot image onto a label at rising
 * opacity. The first tick puts the label into the layered pane's popup layer. Each tick advances
 * the panel's fade step. Once the step passes 10, the label is swapped for the live panel, the
 * panel takes focus and the timer is stopped and cleared. The fade step, snapshot label, timer and
 * window belong to the panel and are reached through HotkeyPopup's static accessors.
 */
package feature.configure;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;

class FadeInAnimation implements ActionListener {
   final BufferedImage image;
   final JLayeredPane pane;
   final HotkeyPopup panel;

   FadeInAnimation(HotkeyPopup panel, BufferedImage image, JLayeredPane pane) {
      this.panel = panel;
      this.image = image;
      this.pane = pane;
   }

   public void actionPerformed(ActionEvent event) {
      int gate = BuildFlags.gate;
      // The frame keeps per-pixel alpha.
      BufferedImage frame = new BufferedImage(this.panel.getWidth(), this.panel.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
      Graphics2D graphics = frame.createGraphics();
      // At step 4 the snapshot is drawn at alpha 0.4.
      graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, HotkeyPopup.getFadeStep(this.panel) * 0.1F));
      graphics.drawImage(this.image, 0, 0, HotkeyPopup.getSnapshotLabel(this.panel));
      graphics.dispose();
      HotkeyPopup.getSnapshotLabel(this.panel).setIcon(new ImageIcon(frame));
      if (gate == 0) {
         if (HotkeyPopup.getFadeStep(this.panel) == 0) {
            this.pane.add(HotkeyPopup.getSnapshotLabel(this.panel), JLayeredPane.POPUP_LAYER);
         }

         HotkeyPopup.nextFadeStep(this.panel);
         // Example: a tick at step 10 draws at full opacity, moves to 11 and falls through to the
         // swap, so the fade spans eleven ticks.
         if (gate == 0 && HotkeyPopup.getFadeStep(this.panel) <= 10) {
            this.pane.repaint();
            HotkeyPopup.getWindow(this.panel).invalidate();
            return;
         }
      }

      // fade finished: swap the snapshot for the real panel
      this.pane.remove(HotkeyPopup.getSnapshotLabel(this.panel));
      this.pane.add(this.panel, JLayeredPane.POPUP_LAYER);
      this.panel.requestFocus();
      // Removing the listener and clearing the timer mean no later tick runs this animation on a
      // panel that is already shown.
      HotkeyPopup.getTimer(this.panel).stop();
      HotkeyPopup.getTimer(this.panel).removeActionListener(this);
      HotkeyPopup.setTimer(this.panel, null);
      this.pane.repaint();
      HotkeyPopup.getWindow(this.panel).invalidate();
   }
}
