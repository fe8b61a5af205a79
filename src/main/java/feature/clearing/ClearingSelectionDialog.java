/*
 * Shows a modal OK/Cancel dialog for choosing a clearing for the source window. The constructor
 * picks a ClearingState from strict mode, account settings and the number of clearings. It then
 * either reports an error through the callback, or builds the layout, lets the state add its
 * fields and makes the dialog visible. The combo boxes share the LegSelector model, and the chosen
 * clearing is stored through setSelectedOf, which also refreshes the OK button.
 */
package feature.clearing;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.roe.ClearingSource;
import feature.roe.RoeListener;

import jclient.AppContext;
import jclient.TradeRecord;

import jutils.DialogHandler;
import jutils.OkCancelDialog;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.configuration.gui.HeaderLabel;

public class ClearingSelectionDialog extends OkCancelDialog
  implements DialogHandler
{
  /**
   * Selection model shared by both combo boxes and used to hand over a lone clearing.
   */
  private final AllocationListener model;
  private final DynamicColorsListener source;
  private final ClearingState state;
  private final boolean closable;
  private ClearingComboBox table;
  private ClearingComboBox perAccountTable;
  /**
   * Stays null until setSelectedOf is called; the OK button's enabled state depends on it.
   */
  private ClearingAccount2 selected;

  @Override
  protected boolean isCloseAllowed()
  {
    return this.closable;
  }

  @Override
  public boolean onOk()
  {
    return true;
  }

  private static AppContext app() {
    return AppContext.getInstance();
  }
  /**
   * Construction already lays out and shows the dialog; the result of showDialog is returned.
   */
  public static boolean show(TradeRecord rec, DynamicColorsListener main, RoeListener callback, boolean closable) {
    return new ClearingSelectionDialog(rec, main, callback,closable).showDialog();
  }

  private ClearingSelectionDialog(JFrame backGround, DynamicColorsListener mainWindow, RoeListener callback,boolean closable) {
    super(backGround);
    boolean embedded = ClearingOption.strictMode;
    this.source = mainWindow;
    this.closable=closable;
    this.model = new LegSelector(this);
      // Outside strict mode, account mode gives VALID_ACCOUNT with per-account clearing and
      // MANY_CLEARING_ONE_ACCOUNT without it. Clearing-for-account mode with two or more clearings
      // gives ONE_CLEARING_FOR_ACCOUNT, any other case with two or more gives INVALID_ACCOUNT,
      // exactly one gives ONLY_ONE_CLEARING and none gives INVALID. In strict mode, account mode
      // gives INVALID with the first clearing handed to the model, and anything else gives
      // INVALID.
      if (!embedded && ClearingRules.isAccountMode(this.source)) {
          if (app().getAccountSettings().isPerAccountClearing()) {
              this.state = ClearingState.VALID_ACCOUNT;
          } else {
              this.state = ClearingState.MANY_CLEARING_ONE_ACCOUNT;
          }
      } else if (!embedded && ClearingRules.isClearingForAccountMode(this.source) && this.source.getClearings().count() > 1) {
          this.state = ClearingState.ONE_CLEARING_FOR_ACCOUNT;
      } else if (!embedded && this.source.getClearings().count() > 1) {
          this.state = ClearingState.INVALID_ACCOUNT;
      } else if (embedded ? ClearingRules.isAccountMode(this.source) : this.source.getClearings().count() == 1) {
          this.state = embedded ? ClearingState.INVALID : ClearingState.ONLY_ONE_CLEARING;
          // Hands the first clearing to the model through ContractSelectionCallback.select.
          ContractSelectionCallback.select(this.model, this.source.getClearings().get(0));
      } else {
          this.state = ClearingState.INVALID;
      }
      // The same text serves as the callback's error message and as the dialog header.
      String errorMessage = this.state.headerText(this.source.getDescription(), this.source.getDetails());
    // Outside strict mode, an INVALID state with a callback only reports failure: no layout is
    // built and the dialog is not shown. Without a callback the dialog is still shown with the
    // message.
    if (!embedded && this.state == ClearingState.INVALID && (embedded || callback != null)) {
      callback.onResult(false, errorMessage);
    }
    else {
      setTitle(ActionTags.SELECT_CLEARING.getText());


        HeaderLabel header = new HeaderLabel(errorMessage);
      header.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

      JPanel fieldPanel = new JPanel();
      // The fields run left to right.
      fieldPanel.setLayout(new BoxLayout(fieldPanel, BoxLayout.X_AXIS));
      fieldPanel.add(SwingUiUtils.createHorizontalGap());
      // The state decides which fields appear between the leading gap and the trailing glue.
      this.state.addFields(this, fieldPanel);
      fieldPanel.add(Box.createHorizontalGlue());

      JPanel panelOverHeader = new JPanel();
      // The header sits above the fields.
      panelOverHeader.setLayout(new BoxLayout(panelOverHeader, BoxLayout.Y_AXIS));
      panelOverHeader.add(header);
      panelOverHeader.add(SwingUiUtils.createVerticalGap());
      panelOverHeader.add(fieldPanel);
      panelOverHeader.add(SwingUiUtils.createVerticalGap());
      panelOverHeader.add(Box.createVerticalGlue());
      setContent((JComponent) panelOverHeader);
      pack();
      StringUtils.centerOnScreen(this);
      setResizable(false);

      // Run before showing so the button reflects the state chosen above.
      updateOkButton();

      setVisible(true);
    }
  }

  private void updateOkButton() {
      boolean embedded = ClearingOption.strictMode;
      JButton okButton = getOkButton();
      // OK is enabled outside strict mode once a clearing is selected, and in any mode when the
      // state is INVALID; focus moves to it only when it is enabled or in strict mode.
      boolean enabled = (!embedded && this.selected != null) || this.state == ClearingState.INVALID;
      okButton.setEnabled(enabled);
      if (embedded || getOkButton().isEnabled()) {
          getOkButton().requestFocus();
      }
  }

  @Override
  protected void onCancel()
  {
    // Outside strict mode, a non-closable dialog ignores cancel and stays open.
    if (ClearingOption.strictMode || this.closable)
      super.onCancel();
  }

  public ClearingAccount2 getSelectedClearing()
  {
    return this.selected;
  }

  private void addClearingTable(JPanel fieldPanel) {
    // The false flag gives the clearing list; the per-account list passes true.
    this.table = new ClearingComboBox(new ClearingSource(this.source, false), this.model, false);


    SwingUiUtils.createTopAlignedPanel(this.table);
    this.table.initialize();

    fieldPanel.add(ActionTags.CLEARING.createLabel());
    fieldPanel.add(SwingUiUtils.createHorizontalGap());
    fieldPanel.add(this.table);
  }

  private void addPerAccountTable(JPanel fieldPanel) {
    // Added only when per-account clearing is on, so perAccountTable may stay null.
    if (app().getAccountSettings().isPerAccountClearing()) {
      this.perAccountTable = new ClearingComboBox(new ClearingSource(this.source, true), this.model, true);


      SwingUiUtils.createTopAlignedPanel(this.perAccountTable);
      this.perAccountTable.initialize();

      fieldPanel.add(ActionTags.ACCOUNT.createLabel());
      fieldPanel.add(SwingUiUtils.createHorizontalGap());
      fieldPanel.add(this.perAccountTable);
    }
  }

  private void addAccountLabel(JPanel fieldPanel) {
    if (app().getAccountSettings().isPerAccountClearing()) {
      fieldPanel.add(ActionTags.ACCOUNT.createLabel());
      fieldPanel.add(SwingUiUtils.createHorizontalGap());
      fieldPanel.add(new JLabel(this.source.getClearing().getDisplayName()));
    }
  }

  private void addClearingLabel(JPanel fieldPanel) {
    fieldPanel.add(new JLabel(ActionTags.CLEARING.getText() + ":"));
    fieldPanel.add(SwingUiUtils.createHorizontalGap());
    fieldPanel.add(new JLabel(this.source.getClearing().getStateText()));
  }

  // Package accessors for other classes of this package
  static DynamicColorsListener getSourceOf(ClearingSelectionDialog dialog) {
    return dialog.source;
  }

  /**
   * Also refreshes the OK button, so a selection change enables it at once.
   */
  static void setSelectedOf(ClearingSelectionDialog dialog, ClearingAccount2 selected) {
    dialog.selected = selected;
    dialog.updateOkButton();
  }

  static void addClearingTableOf(ClearingSelectionDialog dialog, JPanel fieldPanel) {
    dialog.addClearingTable(fieldPanel);
  }

  static void addPerAccountTableOf(ClearingSelectionDialog dialog, JPanel fieldPanel) {
    dialog.addPerAccountTable(fieldPanel);
  }

  static void addAccountLabelOf(ClearingSelectionDialog dialog, JPanel fieldPanel) {
    dialog.addAccountLabel(fieldPanel);
  }

  static void addClearingLabelOf(ClearingSelectionDialog dialog, JPanel fieldPanel) {
    dialog.addClearingLabel(fieldPanel);
  }
}
