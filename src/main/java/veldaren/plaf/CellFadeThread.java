/*
 * Animates a table cell highlight through the owner's highlighter, from alpha 50 at level 6 toward
 * alpha 39 at level 4. startFade picks one of three paths. If the table carries the
 * dontFadeCellSelection client property, it shows the start highlight and does not animate. If
 * HealthMonitor reports healthy, it begins the animation, restarts a one-shot 750 ms timer and
 * shows the start highlight. Otherwise it jumps straight to the end state through finish.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import jutils.health.HealthMonitor;
import jutils.thread.AnimationThread;

class CellFadeThread extends AnimationThread {
  private static final double FADE_START = 0.7;
  private final Timer fadeTimer;

  /**
   * Both colors copy HIGHLIGHT_COLOR's RGB and differ only in alpha, so step changes only
   * transparency.
   */
  private final Color startColor = new Color(JtsTableUI.HIGHLIGHT_COLOR
      .getRed(), JtsTableUI.HIGHLIGHT_COLOR.getGreen(),
      JtsTableUI.HIGHLIGHT_COLOR.getBlue(), 50);
  private final Color endColor = new Color(JtsTableUI.HIGHLIGHT_COLOR.getRed(),
      JtsTableUI.HIGHLIGHT_COLOR.getGreen(), JtsTableUI.HIGHLIGHT_COLOR
          .getBlue(), 39);
  private final int startLevel = 6;
  private final int endLevel = 4;
  private final ActionListener timerListener = new FadeTimerListener(
      this);
  final JtsTableUI owner;

  public CellFadeThread(JtsTableUI owner) {
    super(null, 10, 45);
    this.owner = owner;
    fadeTimer = new Timer(750, timerListener);
    fadeTimer.setRepeats(false);
  }

  public void startFade() {
    if (JtsTableUI.tableOf(owner).getClientProperty(
        "JtsTableUI.dontFadeCellSelection") != null) {
      JtsTableUI.highlighterOf(owner).setHighlight(startColor, startLevel);
    } else if (HealthMonitor.isHealthy()) {
      begin();
      fadeTimer.restart();
      JtsTableUI.highlighterOf(owner).setHighlight(startColor, startLevel);
    } else {
      finish();
    }
  }

  @Override
  protected void step(double ratio) {
    // Color blends over the first 70% of the ratio and level over the last 30%; e.g. ratio 0.35
    // gives position1 0.5, alpha (25+19.5)=44, level 6; ratio 0.85 gives position1 1, position2
    // 0.5, level 5.
    double position1 = (ratio < FADE_START ? ratio / FADE_START : 1.0);
    double position2 = (ratio < FADE_START ? 0
        : (ratio - FADE_START) / (1.0 - FADE_START));
    int red = (int) (startColor.getRed() * (1.0 - position1) + endColor
        .getRed()
        * position1);
    int green = (int) (startColor.getGreen() * (1.0 - position1) + endColor
        .getGreen()
        * position1);
    int blue = (int) (startColor.getBlue() * (1.0 - position1) + endColor
        .getBlue()
        * position1);
    int alpha = (int) (startColor.getAlpha() * (1.0 - position1) + endColor
        .getAlpha()
        * position1);
    JtsTableUI.highlighterOf(owner).setHighlight(new Color(red, green, blue, alpha),
        (int) (startLevel * (1.0 - position2) + endLevel * position2));
  }

  @Override
  protected void finish() {
    // Final state, also applied directly by startFade when HealthMonitor is not healthy.
    JtsTableUI.highlighterOf(owner).setHighlight(endColor, endLevel);
  }
}
