/*
 * Edits the lending-yield curve of one contract as a grid of times and rates: a flat rate from day
 * 0, a time where it starts to fall linearly, and a time where it reaches zero. A YieldCurveModel
 * built from the parent InterestCurve holds the values, and the formatters and listeners attached
 * to the fields get this panel and reach its fields and model through the static accessors at the
 * end. Apply, or Enter in any field, commits the model and, if it is valid, sends its parameters
 * to ControlRegistry. The model calls back through setBusy, which reloads the fields when work
 * ends, and updateBorder, which toggles Apply and the outline.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.YieldCurveModel;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.control.ControlStateListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class LendingYieldPanel extends JPanel implements BusyListener, ControlStateListener {

  /**
   * Contract whose parameters are sent to ControlRegistry when a valid model is applied.
   */
  private final ContractID contractId;

  private final YieldCurveModel model;

  /**
   * Built lazily by createPanel and reused; updateBorder also reaches it through createPanel.
   */
  private JPanel panel = null;

  /**
   * Indeterminate bar shown only while the model reports busy; it stays null until initLayout
   * runs, which setBusy checks.
   */
  private JProgressBar progressBar = null;

  private JButton applyButton = null;

  private JButton resetButton = null;

  /**
   * Rate at day 0, display-only and filled from model.getRate().
   */
  private JFormattedTextField lendingYieldField = null;

  /**
   * Editable rate at the decrease start time; refreshFields loads it with the same model rate as
   * the day-0 field.
   */
  private JFormattedTextField secondLendingYieldField = null;

  private JFormattedTextField decreaseTimeField = null;

  private JFormattedTextField zeroTimeField = null;

  /**
   * Outline drawn around the inner panel while the model's controls are valid.
   */
  private Border lineBorder = BorderFactory.createLineBorder(SeriesNavPanel2.OUTLINE_COLOR, 1);

  /**
   * Shared by every panel; "#.#" keeps at most one fractional digit, so 12.34 formats as "12.3".
   */
  private static DecimalFormat format = new DecimalFormat("#.#");

  /**
   * Cleared while refreshFields writes model values into the fields and restored in a finally
   * block, so it is true again even if a setValue throws.
   */
  boolean ready = true;

  /**
   * Registers for busy and control-state callbacks before any field exists; setBusy and
   * refreshFields check for null to tolerate callbacks in that window.
   */
  public LendingYieldPanel(String title, ContractID contractId, InterestCurve parent) {
    this.contractId = contractId;
    model = new YieldCurveModel(parent);
    setBorder(BorderFactory.createTitledBorder(title));
    model.addBusyListener(this);
    model.addControlStateListener(this);

    // The model starts unapplied and disabled; applyIfValid is where it gets marked applied.
    model.setApplied(false);
    model.setEnabled(false);
    // This replaces the titled border set from the title argument, so the shown title is "Lending
    // Yield".
    setBorder(BorderFactory.createTitledBorder("Lending Yield"));
    initLayout();
  }

  /**
   * Puts the lazily built grid in the center and a hidden indeterminate progress bar at the
   * bottom.
   */
  public synchronized void initLayout() {
    setLayout(new BorderLayout());
    add(this.createPanel(), BorderLayout.CENTER);
    progressBar = new JProgressBar();
    progressBar.setIndeterminate(true);
    progressBar.setVisible(false);
    add(progressBar, BorderLayout.SOUTH);

    revalidate();
    repaint();
  }

  public YieldCurveModel getModel() {
    return model;
  }

  private JPanel createPanel() {
    // Builds the components once; later calls return the cached panel, and while
    // SeriesNavPanel2.guard is set and nothing is built yet the result is null.
    if (panel == null && !SeriesNavPanel2.guard) {
      // One listener instance serves the Apply button and Enter in all four fields.
      ActionListener applyAction = new ApplyActionListener(this);
      lendingYieldField = new JFormattedTextField(new PercentRateFormatter(this));
      lendingYieldField.setColumns(6);
      // COMMIT keeps a valid edit when focus leaves the field instead of reverting it.
      lendingYieldField.setFocusLostBehavior(JFormattedTextField.COMMIT);
      lendingYieldField.setValue(getModel().getRate());
      lendingYieldField.setToolTipText("Stock lending yield");
      lendingYieldField.addPropertyChangeListener("value", new PanelFieldSyncListener(this));
      lendingYieldField.addActionListener(applyAction);
      lendingYieldField.setHorizontalAlignment(JFormattedTextField.RIGHT);

      secondLendingYieldField = new JFormattedTextField(new RateFormatter(this));
      secondLendingYieldField.setColumns(6);
      secondLendingYieldField.setFocusLostBehavior(JFormattedTextField.COMMIT);
      secondLendingYieldField.setValue(getModel().getRate());
      secondLendingYieldField.setToolTipText("Stock lending yield");
      secondLendingYieldField.addPropertyChangeListener("value", new ReverseFieldSyncListener(this));
      secondLendingYieldField.addActionListener(applyAction);
      secondLendingYieldField.setHorizontalAlignment(JFormattedTextField.RIGHT);

      decreaseTimeField = new JFormattedTextField(new DaysIntegerFormatter(this));
      decreaseTimeField.setFocusLostBehavior(JFormattedTextField.COMMIT);
      decreaseTimeField.setToolTipText("Time when the rate starts to decrease linearly with time");
      decreaseTimeField.setColumns(4);
      decreaseTimeField.setValue(getModel().getDecreaseStartTime());
      decreaseTimeField.addPropertyChangeListener("value", new ModelToSpinnerListener(this));
      decreaseTimeField.addActionListener(applyAction);
      decreaseTimeField.setHorizontalAlignment(JFormattedTextField.RIGHT);

      zeroTimeField = new JFormattedTextField(new EndDaysFormatter(this));
      zeroTimeField.setFocusLostBehavior(JFormattedTextField.COMMIT);
      zeroTimeField.setToolTipText("Time when the rate decreases to zero");
      zeroTimeField.setColumns(4);
      zeroTimeField.setValue(getModel().getZeroRateTime());
      zeroTimeField.addPropertyChangeListener("value", new DaysPropertyListener(this));
      zeroTimeField.addActionListener(applyAction);
      zeroTimeField.setHorizontalAlignment(JFormattedTextField.RIGHT);

      applyButton = new JButton("Apply");
      applyButton.addActionListener(applyAction);

      resetButton = new JButton("Reset");
      resetButton.addActionListener(new ResetActionListener(this));

      panel = new JPanel(new BorderLayout());

      JPanel p0 = new JPanel(null);
      p0.setLayout(new BoxLayout(p0, BoxLayout.X_AXIS));

      // p1 holds the time column and p2 the rate column, four rows each; components go into both
      // in step so their rows line up: header, day 0, decrease start, zero time.
      JPanel p1 = new JPanel(new GridLayout(4, 0));
      JPanel p2 = new JPanel(new GridLayout(4, 0));

      p0.add(p1);
      // Right-edge line separates the time column from the rate column.
      p1.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, Color.DARK_GRAY));

      p0.add(p2);

      panel.add(p0, BorderLayout.CENTER);

      JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 1));
      panelButtons.add(applyButton);
      panelButtons.add(resetButton);
      panel.add(panelButtons, BorderLayout.SOUTH);

      JPanel labPan = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
      labPan.add(new JLabel("Time (days) "));
      labPan.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.DARK_GRAY));

      JPanel valPan = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
      valPan.add(new JLabel("Rate (bps) "));
      valPan.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.DARK_GRAY));

      p1.add(labPan);
      p2.add(valPan);

      // Add zero initial value
      JTextField zeroInitTime = new JTextField();
      zeroInitTime.setEditable(false);
      zeroInitTime.setText("0");
      zeroInitTime.setHorizontalAlignment(JFormattedTextField.RIGHT);
      p1.add(zeroInitTime);
      p2.add(lendingYieldField);
      // The day-0 rate only displays the model rate; the decrease-start rate and the two times are
      // the editable inputs.
      lendingYieldField.setEditable(false);

      p1.add(decreaseTimeField);
      p2.add(secondLendingYieldField);

      // Add zero ending value
      JTextField zeroEndTime = new JTextField();
      zeroEndTime.setEditable(false);
      zeroEndTime.setText("0");
      zeroEndTime.setHorizontalAlignment(JFormattedTextField.RIGHT);

      // Last row pairs the zero-rate time with a fixed rate of 0.
      p1.add(zeroTimeField);
      p2.add(zeroEndTime);
    }
    return panel;
  }

  // Refreshes the fields in the panel from the model,
  // it is called when the model stops being busy
  private void refreshFields() {
    try {
      ready = false;
      // Fields are null until createPanel has built them, for example when the model goes idle
      // before layout or while guard blocked construction.
      if (lendingYieldField != null && secondLendingYieldField != null && decreaseTimeField != null && zeroTimeField != null) {
        lendingYieldField.setValue(model.getRate());
        secondLendingYieldField.setValue(model.getRate());
        decreaseTimeField.setValue(model.getDecreaseStartTime());
        zeroTimeField.setValue(model.getZeroRateTime());
      }
    } finally {
      ready = true;
    }
  }

  private void apply() {
    // Commits the model before validating; callApplyIfValid skips this step and validates the
    // model as it stands.
    model.commit();
    applyIfValid();
  }

  private void applyIfValid() {
    if (model.isValid()) {
      model.setApplied(true);

      ControlRegistry.getInstance().applyModelParams(contractId, model.getParameters());
      applyButton.grabFocus();
    } else {
      // The three curve values are logged with the warning so the rejected input can be traced.
      LogWriter.Warn(this, new Object[] { "Inavlid model yield curve!", model.getRate(), model.getDecreaseStartTime(), model.getZeroRateTime() });
      JOptionPane.showMessageDialog(this, "Inavlid model yield curve!");
    }
  }

  @Override
  public void updateBorder(Control control, boolean fValid) {
    // Apply is enabled only while the control state is valid, and the outline on the inner panel
    // follows the same state.
    applyButton.setEnabled(fValid);
    if (fValid)
      createPanel().setBorder(this.lineBorder);
    else
      createPanel().setBorder(null);
  }

  @Override
  public void setBusy(Object sender, boolean busy) {
    // Reload runs on each transition to not busy, before the progress bar check, so values refresh
    // even if layout has not yet created the bar.
    if (busy == false)
      refreshFields();
    if (progressBar == null)
      return;
    progressBar.setVisible(busy);
    revalidate();
    repaint();
  }

  // Accessors used by the listener and formatter classes of this panel
  static void callApplyIfValid(LendingYieldPanel panel) {
    panel.applyIfValid();
  }

  static DecimalFormat getFormat() {
    return format;
  }

  static JFormattedTextField getSecondLendingYieldField(LendingYieldPanel panel) {
    return panel.secondLendingYieldField;
  }

  static JFormattedTextField getLendingYieldField(LendingYieldPanel panel) {
    return panel.lendingYieldField;
  }

  static YieldCurveModel getModelOf(LendingYieldPanel panel) {
    return panel.model;
  }

  /**
   * Same result as getModelOf.
   */
  static YieldCurveModel getYieldModel(LendingYieldPanel panel) {
    return getModelOf(panel);
  }

  static JFormattedTextField getDecreaseTimeField(LendingYieldPanel panel) {
    return panel.decreaseTimeField;
  }

  static JFormattedTextField getZeroTimeField(LendingYieldPanel panel) {
    return panel.zeroTimeField;
  }

  static void callApply(LendingYieldPanel panel) {
    panel.apply();
  }
}
