package trader.alert.wizard;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.wizard.WizardListener;

import ji18n.Language;

import solleza.indicator.IndicatorDescriptor;
import solleza.indicator.IndicatorRegistry;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertSymbolCondition;
import trader.common.TraderException;

/**
 * Alert page choosing an indicator: the registered indicators are listed by name, and the
 * condition's symbol is the key of the indicator chosen.
 */
public class IndicatorAlertPage
  extends AlertPageBase
{
  /**
   * Holds IndicatorDescriptor elements only; applyTo and collect cast to that type.
   */
  private final DefaultListModel listModel = new DefaultListModel();
  private final JList indicatorList = new JList(listModel);

  public IndicatorAlertPage()
  {
    super(Language.get("Indicator"));
    indicatorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    indicatorList.setCellRenderer(new IndicatorCellRenderer(this));
    indicatorList.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Waits for the selection to settle, so the wizard hears one change per pick.
        if (!e.getValueIsAdjusting())
          fireStateChanged();
      }
    });
    getContentPanel().setLayout(new BorderLayout());
    getContentPanel().add(new JScrollPane(indicatorList), BorderLayout.CENTER);
  }

  /** Lists the indicators registered now. */
  private void loadIndicators()
  {
    // Cleared first, so applying the page again does not list the indicators twice.
    listModel.clear();
    for (IndicatorDescriptor descriptor : IndicatorRegistry.getIndicators())
      listModel.addElement(descriptor);
  }

  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener changer)
  {
    setListener(changer);
    // Reloaded on every apply, so indicators registered since the last visit appear.
    loadIndicators();
    // Cleared before matching, so a key that no registered indicator has leaves nothing selected.
    indicatorList.clearSelection();
    if (alertCondition instanceof AlertSymbolCondition)
    {
      String key = ((AlertSymbolCondition) alertCondition).getSymbol();
      for (int i = 0; i < listModel.size(); i++)
      {
        // The first descriptor with the condition's key is selected.
        if (((IndicatorDescriptor) listModel.get(i)).getKey().equals(key))
        {
          indicatorList.setSelectedIndex(i);
          break;
        }
      }
    }
    // A read-only wizard still shows the selection, but it cannot be changed.
    indicatorList.setEnabled(editable);
  }

  @Override
  public AlertCondition collect(AlertCondition alertCondition)
    throws TraderException
  {
    IndicatorDescriptor descriptor = (IndicatorDescriptor) indicatorList.getSelectedValue();
    // With no selection the step stops, and the error points at the list.
    if (descriptor == null)
      throw new TraderException(Language.get("Select_an_indicator"), indicatorList);
    // Conditions of other types are returned unchanged.
    if (alertCondition instanceof AlertSymbolCondition)
      ((AlertSymbolCondition) alertCondition).setSymbol(descriptor.getKey());
    clearError();
    return alertCondition;
  }

  @Override
  protected boolean isInputValid()
  {
    // Matches collect: the input is valid exactly when collect would not throw for a missing
    // selection.
    return indicatorList.getSelectedValue() != null;
  }
}
