/*
 * Callback handed to the contract selector for one lookup started from a BasketEntryPanel. On
 * reply it writes the chosen contract and symbol into the panel's leg and field, recomputes the
 * borders and refreshes the owning BasketPanel.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractReceiverIf;

class ContractReceiver implements ContractReceiverIf
{
  /**
   * Once deactivate sets this to false, replies are no longer applied to the leg.
   */
  private boolean active = true;

  final BasketEntryPanel entryPanel;

  private ContractReceiver(final BasketEntryPanel entryPanel)
  {
    super();
    this.entryPanel = entryPanel;
  }

  public void onContractReceived(ContractID conid, String symbol)
  {
    if (BasketPanel.guard == 0)
    {
      if (!active) return;
      BasketEntryPanel.getBasketEntry(entryPanel).setContract(conid, symbol);
      BasketEntryPanel.getSymbolField(entryPanel).setText(symbol);
      entryPanel.updateBorders();
    }
    BasketEntryPanel.getOwner(entryPanel).refresh();
  }

  public void deactivate()
  {
    active = false;
    // Clears the panel's reference so that the panel can hold only its newest receiver.
    BasketEntryPanel.setReceiver(entryPanel, null);
  }

  ContractReceiver(final BasketEntryPanel entryPanel, AccessToken accesstoken)
  {
    this(entryPanel);
  }
}
