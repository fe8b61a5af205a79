/*
 * Shared base for alert pages tied to a contract. It stacks a contract form panel in the step's
 * content area, tracks the selected instrument and reports changes to the wizard listener. A
 * subclass's applyTo calls attachData, which either hands contract resolution to a
 * ContractResolvedListener or clears the record at once. setRecord stores the instrument, updates
 * the panel, notifies the listener and queues a follow-up on the Swing event thread. collectInto
 * copies the selection back into the condition.
 */
package trader.alert.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;

import feature.wizard.WizardListener;

import jclient.ContractMenu;
import jclient.ContractPanel;
import jclient.selectmenu.ContractMenuFlavour;
import jclient.Instrument2;

import elrelin.RegistrationDelegate;

import trader.alert.data.AlertCondition;
import trader.alert.data.ContractCondition;
import trader.common.SwingUiUtils;
import trader.common.ui.FormPanel;

public abstract class ContractPageBase
  extends AlertPageBase
{
  private final ContractPanel mainPanel = new ContractPanel();
  
  private final RegistrationDelegate listener = new ContractMenuDelegate(this);
  
  /**
   * Rebuilt on every attachData call from the delegate and the subclass's menu flavour. setRecord
   * passes it to the panel, so attachData must run before any record is set.
   */
  private ContractMenu rowModel = null;
  
  /**
   * The instrument currently shown. It is null until a contract is chosen, and isInputValid
   * requires it to be set.
   */
  private Instrument2 selected = null;
  protected FormPanel getEditor()
  {
    return this.mainPanel;
  }
  
  protected Instrument2 getSelected()
  {
    return this.selected;
  }
  
  public ContractPageBase(String title)
  {
    super(title);
    // The separator, panel and glue stack vertically.
    this.getContentPanel().setLayout(new BoxLayout(this.getContentPanel(), BoxLayout.PAGE_AXIS));
    this.getContentPanel().add(SwingUiUtils.createSeparator());
    this.getContentPanel().add(this.mainPanel);
    this.getContentPanel().add(Box.createVerticalGlue());
    // The EndEventListener reacts when this page is added to, removed from or moved within a
    // component hierarchy.
    this.addAncestorListener(new EndEventListener(this));
  }
  
  protected ContractMenuFlavour getMenuFlavour()
  {
    return ContractMenuFlavour.DEFAULT;
  }
  
  /**
   * Locks the editor at its minimum size, then packs the enclosing window so it fits. With
   * disabled false and no Window ancestor yet, it stops after invalidating.
   */
  protected void refreshLayout()
  {
    SwingUiUtils.lockToMinimumSize(new Component[]{this.getEditor()});
    this.invalidate();
    Container parent = SwingUtilities.getAncestorOfClass(Window.class, this);
    if (!AlertPageBase.disabled && parent == null) {
      return;
    }
    ((Window)parent).pack();
  }
  
  /**
   * With disabled false, it sets the symbol field's editability from the flag. If the condition
   * has a contract, resolution goes to a ContractResolvedListener. In every other case the record
   * is cleared at once with clear false.
   */
  protected final void attachData(boolean editable, ContractCondition data, WizardListener changer)
  {
    this.rowModel = new ContractMenu(this.listener, this.getMenuFlavour());
    this.setListener(changer);
    if (!AlertPageBase.disabled) {
      this.mainPanel.getSymbolField().setEditable(editable);
      if (data.hasContract()) {
        data.resolveContract(new ContractResolvedListener(this));
        return;
      }
    }
    this.setRecord(null, false);
  }
  
  /**
   * Clears any error. When nothing is selected, the condition's existing instrument is left
   * untouched. The same object is returned either way.
   */
  protected final AlertCondition collectInto(ContractCondition data)
  {
    this.clearError();
    if (this.selected != null) {
      data.setInstrument(this.selected);
    }
    return data;
  }
  
  /**
   * A page is valid only once an instrument is selected. Subclasses run their own field checks
   * before calling this.
   */
  protected boolean isInputValid()
  {
    return this.selected != null;
  }
  
  /**
   * clear is not used here; subclasses read it. With disabled false, a non-null instrument is
   * shown with the current rowModel and null empties the panel.
   */
  void setRecord(Instrument2 instrument, boolean clear)
  {
    this.selected = instrument;
    if (!AlertPageBase.disabled && this.selected != null)
    {
      this.mainPanel.showContract(this.rowModel, instrument);
    }
    else
    {
      this.mainPanel.clearContract(this.rowModel);
    }
    this.notifyChanged();
    // Queued with invokeLater, so the FundamentalsSubscriber runs on the Swing event thread after
    // the current event has finished.
    SwingUtilities.invokeLater(new FundamentalsSubscriber(this));
  }
  
  protected void notifyChanged()
  {
    // With disabled false and no listener attached, there is nothing to notify and stateChanged is
    // skipped.
    if (!AlertPageBase.disabled && this.getListener() == null) {
      return;
    }
    this.getListener().stateChanged();
  }
  
  /**
   * Lets other classes in the package reach the private panel.
   */
  static ContractPanel getMainPanel(ContractPageBase page)
  {
    return page.mainPanel;
  }
}
