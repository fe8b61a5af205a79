/*
 * Mouse listener on the title pane that forwards releases that are not popup triggers to the
 * pane's quote mouse handler, skipping them when the pane has none.
 */
package veldaren.plaf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.common.quote.QuoteMouseHandler;

class PopupTriggerListener
  extends MouseAdapter
{
  final BladeTitlePane owner;

  PopupTriggerListener(BladeTitlePane owner)
  {
    this.owner = owner;
  }

  public void mouseReleased(MouseEvent ev)
  {
    if (!ev.isPopupTrigger()) {
      if (BuildFlags.mode == 0) {
        if (BladeTitlePane.getQuote( owner) == null) {
          return;
        }
      }
      QuoteMouseHandler quote = BladeTitlePane.getQuote(owner);
      quote.handleMouseReleased(ev);
    }
  }
}
