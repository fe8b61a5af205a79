/*
 * Shows the basket selected in the composer list in the frame's detail panel. It skips the call
 * when the detail panel already holds a basket with the same conid, so selecting the same contract
 * again does not rebuild the panel.
 */
package com.ib.nia.omed.view.basket;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.ib.nia.omed.model.basket.Basket;

class BasketSelectionListener implements ListSelectionListener
{
  final BasketComposerFrame frame;

  BasketSelectionListener(final BasketComposerFrame frame)
  {
    super();
    this.frame = frame;
  }

  public void valueChanged(ListSelectionEvent e)
  {
    Basket selected = (Basket) BasketComposerFrame.getList(frame).getSelectedValue();
    Basket listBasket = selected;

    if (BasketPanel.guard == 0)
    {
      // A cleared selection, such as the one caused by removeAllElements during a reload, is
      // ignored.
      if (listBasket == null) return;
      listBasket = BasketComposerFrame.getDetailPanel(frame).getSelectedBasket();
    }

    Basket detailBasket = listBasket;
    if (BasketPanel.guard == 0)
    {
      if (detailBasket == null)
      {
        BasketComposerFrame.getDetailPanel(frame).showBasket(selected);
        return;
      }
      detailBasket = selected;
    }
    // With a zero guard, detailBasket is the list selection and listBasket is the detail panel's
    // basket, so this compares the two conids.
    if (detailBasket.getConid().equals(listBasket.getConid())) return;
    BasketComposerFrame.getDetailPanel(frame).showBasket(selected);
  }
}
