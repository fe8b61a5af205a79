package veldaren.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The one-shot timer of a CellFadeThread: when it fires (750 ms after a fade starts) the
 * highlight is put into its end state, whatever step the animation reached.
 */
class FadeTimerListener implements ActionListener {
    final CellFadeThread fade;

    FadeTimerListener(CellFadeThread fade) {
        this.fade = fade;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Jumps to the end state, so a fade whose steps ran late still finishes.
        fade.finish();
    }
}
