/*
 * Manages the owner's cell highlight around table focus. On focus gain it restarts the highlight
 * if a focused cell exists, and on a permanent focus loss it stops the highlight if a last-focused
 * cell exists.
 */
package veldaren.plaf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class TableFocusListener extends FocusAdapter {
  final JtsTableUI owner;

  protected TableFocusListener(JtsTableUI owner) {
    this.owner = owner;
  }

  @Override
  public void focusGained(FocusEvent evt) {
    if (JtsTableUI.focusedCellOf(owner) == null) return;
    // Stopping before starting replaces any highlight still in progress.
    JtsTableUI.highlighterOf(owner).stopHighlight();
    JtsTableUI.highlighterOf(owner).startHighlight();
  }

  @Override
  public void focusLost(FocusEvent evt) {
    // Temporary focus losses are ignored, so the highlight keeps running.
    if (JtsTableUI.lastFocusedCellOf(owner) == null  || evt.isTemporary()) return;
    JtsTableUI.highlighterOf(owner).stopHighlight();
  }
}
