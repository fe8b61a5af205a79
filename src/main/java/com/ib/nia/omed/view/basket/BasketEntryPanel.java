/*
 * Edit row for one SecurityLeg of a basket inside its owning BasketPanel, made of a remove button,
 * a symbol field and a quantity field. Edits write straight into the leg and then ask the owner to
 * refresh. Red borders mark a quantity that fails hasPositiveQuantity or a symbol whose leg fails
 * isOtherConid against the selected basket. Pressing Enter in the symbol field passes the text to
 * the controller's ContractSelectorIf with a fresh ContractReceiver, which later fills in the
 * leg's contract. Every typed key first clears the leg's contract, so edited text does not keep an
 * old contract.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;
import com.ib.nia.omed.OmedController;
import com.ib.nia.omed.model.basket.SecurityLeg;
import com.ib.nia.omed.util.IconLoader;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import obtator.jutils.AppFlags;

public class BasketEntryPanel extends JPanel implements ActionListener, KeyListener, FocusListener
{
  private BasketPanel owner = null;

  private SecurityLeg basketEntry = null;

  private JTextField quantityField = new JTextField(6);
  private JTextField symbolField = new JTextField(8);
  private JButton removeButton = new JButton(IconLoader.load("com/ib/nia/omed/icons/Remove16.gif"));
  private ContractReceiver receiver = null;

  public BasketEntryPanel(BasketPanel owner, SecurityLeg basketEntry)
  {
    super(new FlowLayout(FlowLayout.LEFT, 5, 2));
    int guard = BasketPanel.guard;

    this.owner = owner;
    this.basketEntry = basketEntry;

    symbolField.addActionListener(this);
    removeButton.addActionListener(this);
    quantityField.addKeyListener(this);
    symbolField.addKeyListener(this);
    symbolField.addFocusListener(this);

    // The quantity is shown as a double, so a quantity of 100 appears as "100.0".
    quantityField.setText(this.basketEntry.getQuantity().doubleValue() + "");
    symbolField.setText(this.basketEntry.getSymbol());

    add(removeButton);
    add(symbolField);
    add(new JLabel(":"));
    add(quantityField);

    updateBorders();

    // The owner is refreshed once the row is built, so totals include this leg.
    owner.refresh();

    if (AppFlags.enabled)
    {
      guard++;
      BasketPanel.guard = guard;
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // A JTextField fires an action on Enter, so this case is the user confirming the symbol text.
    boolean matches = e.getSource().equals(symbolField);
    if (BasketPanel.guard == 0)
    {
      if (matches)
      {
        ContractSelectorIf csi = OmedController.getInstance().getSelector();
        if (csi != null)
        {
          String text = symbolField.getText();
          if (text != null)
          {
            if (BasketPanel.guard == 0)
            {
              // Deactivating the pending receiver makes any late reply from an earlier lookup get
              // ignored. It also clears this.receiver before the new one is assigned.
              if (receiver != null) receiver.deactivate();
            }
            receiver = new ContractReceiver(this, null);
            csi.selectContract(symbolField, text, receiver);
          }
        }
        if (BasketPanel.guard == 0) return;
      }
      matches = e.getSource().equals(removeButton);
    }
    if (matches)
    {
      // The leg leaves the model before its row leaves the owner, and the refresh then reflects
      // both.
      owner.getModel().removeLeg(basketEntry);
      owner.removeEntry(this);
      owner.refresh();
    }
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyReleased(KeyEvent e)
  {
    if (e.getSource().equals(quantityField))
    {
      try
      {
        // The quantity is parsed on every key release. Text that cannot be parsed, such as "" or
        // "12a", stores 0 instead.
        basketEntry.setQuantity(Double.valueOf(Double.parseDouble(quantityField.getText())));
      }
      catch (Exception ex)
      {
        basketEntry.setQuantity(Double.valueOf(0));
      }

      owner.refresh();
      updateBorders();
    }
  }

  public void keyTyped(KeyEvent e)
  {
    if (e.getSource().equals(symbolField))
    {
      // Any typed character resets the leg to INVALID_CONID with an empty symbol until the
      // selector supplies a contract.
      basketEntry.setContract(ContractID.INVALID_CONID, "");
      owner.refresh();
      updateBorders();
    }
  }

  public void updateBorders()
  {
    quantityField.setBorder(basketEntry.hasPositiveQuantity() ? null : BorderFactory.createLineBorder(Color.RED));

    if (BasketPanel.guard == 0)
    {
      // With no selected basket, the symbol is always flagged red and isOtherConid is not checked.
      if (owner.getSelectedBasket() == null)
      {
        symbolField.setBorder(BorderFactory.createLineBorder(Color.RED));
        return;
      }
    }
    symbolField.setBorder(basketEntry.isOtherConid(owner.getSelectedBasket().getConid()) ? null : BorderFactory.createLineBorder(Color.RED));
  }

  public void focusGained(FocusEvent e)
  {
    if (BasketPanel.guard == 0)
    {
      // A leg that fails the check gets the placeholder "symbol", fully selected so that typing
      // replaces it.
      if (basketEntry.isOtherConid(owner.getSelectedBasket().getConid())) return;
      symbolField.setText("symbol");
      symbolField.setSelectionStart(0);
    }
    // 6 is the length of "symbol", so the whole placeholder ends up selected.
    symbolField.setSelectionEnd(6);
  }

  public void focusLost(FocusEvent e)
  {
    if (BasketPanel.guard == 0)
    {
      if (basketEntry.isOtherConid(owner.getSelectedBasket().getConid())) return;
    }
    // On focus loss, a leg without a passing contract has its text cleared, which drops the
    // placeholder or unresolved text.
    symbolField.setText("");
  }

  /**
   * Package-level accessors used by ContractReceiver to update this row.
   */
  static SecurityLeg getBasketEntry(BasketEntryPanel panel)
  {
    return panel.basketEntry;
  }

  static JTextField getSymbolField(BasketEntryPanel panel)
  {
    return panel.symbolField;
  }

  static BasketPanel getOwner(BasketEntryPanel panel)
  {
    return panel.owner;
  }

  static ContractReceiver setReceiver(BasketEntryPanel panel, ContractReceiver receiver)
  {
    panel.receiver = receiver;
    return receiver;
  }
}
