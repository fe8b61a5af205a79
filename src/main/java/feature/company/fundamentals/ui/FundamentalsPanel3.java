/*
 * Side panel of the fundamentals view: a single-column grid of refresh, export, print, estimates,
 * actuals, details and history buttons, a checkbox and a read-only HTML info pane, split into
 * groups by separators. Every button and the checkbox start disabled and are switched in groups
 * through the setters. Checkbox and hyperlink events go to CheckBoxListener and InfoLinkListener,
 * which are given this panel, and the static accessors expose its presenter and checkbox within
 * the package.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import veldaren.ButtonSet;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class FundamentalsPanel3 extends JPanel {

  private final FundamentalsPresenter presenter;

  /**
   * Each button is made by a kind object that is given this panel and a tag. These fields are set
   * before the constructor body runs, so the setters called there can use them.
   */
  private final JButton historyButton =
      new TicketKind(this, ActionTags.HISTORY).createButton();
  private final JButton estimatesButton =
      new CompanyResearchOptionChainKind(this, ActionTags.ESTIMATES).createButton();
  private final JButton actualsButton =
      new ComparableBondsAllKind(this, ActionTags.ACTUALS).createButton();
  private final JButton detailsButton =
      new ComparableBondsKind(this, ActionTags.DETAILS).createButton();
  private final JButton exportButton =
      new FuturesEfpKind(this, ActionTags.EXPORT).createButton();
  private final JButton refreshButton =
      new AnalystActionsKind(this, ActionTags.REFRESH).createButton();
  private final JButton printButton =
      new QuoteDetailsNewKind(this, ActionTags.PRINT)
          .createButton();
  private final JCheckBox checkBox = new JCheckBox(ActionTags.CHECKBOX_OPTION.getText());

  /**
   * The group toggled by setButtonsEnabled. Export is also switched by setExportEnabled, so
   * whichever setter runs last decides its state.
   */
  private final JButton[] buttons = {exportButton, estimatesButton, actualsButton, detailsButton};

  private final JPanel gridPanel;

  public JButton getEstimatesButton() {
    return estimatesButton;
  }

  public JButton getActualsButton() {
    return actualsButton;
  }

  public JButton getExportButton() {
    return exportButton;
  }

  public FundamentalsPanel3(FundamentalsPresenter presenter) {
    this.presenter = presenter;
    setButtonsEnabled(false);
    setExportEnabled(false);
    setRefreshEnabled(false);
    setCheckBoxEnabled(false);

    checkBox.addActionListener(new CheckBoxListener(this));

    JTextPane textPane = new JTextPane();
    textPane.setEditable(false);
    textPane.setContentType("text/html");
    textPane.setBackground(SwingUiUtils.getPanelBackground());
    textPane.setText(ActionTags.INFO_TEXT.getText());
    textPane.addHyperlinkListener(new InfoLinkListener(this));

    // Thirteen rows for the thirteen components added below, with a 7-pixel vertical gap.
    gridPanel = new JPanel(new GridLayout(13, 1, 0, 7));
    gridPanel.add(refreshButton);
    gridPanel.add(exportButton);
    gridPanel.add(printButton);
    gridPanel.add(SwingUiUtils.createSeparator());
    gridPanel.add(estimatesButton);
    gridPanel.add(actualsButton);
    gridPanel.add(detailsButton);
    gridPanel.add(SwingUiUtils.createSeparator());
    gridPanel.add(historyButton);
    gridPanel.add(SwingUiUtils.createSeparator());
    gridPanel.add(checkBox);
    gridPanel.add(SwingUiUtils.createSeparator());
    gridPanel.add(textPane);
    add(gridPanel, BorderLayout.NORTH);

    // The same four buttons as in the buttons array are gathered into a ButtonSet, and apply is
    // called only after all four are added.
    ButtonSet bg = new ButtonSet();
    bg.add(exportButton);
    bg.add(estimatesButton);
    bg.add(actualsButton);
    bg.add(detailsButton);
    bg.apply();
  }

  public void setCheckBoxEnabled(boolean enabled) {
    checkBox.setEnabled(enabled);
  }

  public void setButtonsEnabled(boolean enabled) {
    if (buttons != null)
      for (int i = 0; i < buttons.length; i++) buttons[i].setEnabled(enabled);
  }

  public void setExportEnabled(boolean enabled) {
    printButton.setEnabled(enabled);
    exportButton.setEnabled(enabled);
  }

  /**
   * Refresh and history are enabled or disabled together.
   */
  public void setRefreshEnabled(boolean enabled) {
    refreshButton.setEnabled(enabled);
    historyButton.setEnabled(enabled);
  }

  static FundamentalsPresenter getPresenter(FundamentalsPanel3 instance) {
    return instance.presenter;
  }

  static JCheckBox getCheckBox(FundamentalsPanel3 instance) {
    return instance.checkBox;
  }
}
