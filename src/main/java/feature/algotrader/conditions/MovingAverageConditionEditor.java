/*
 * Edits one moving-average comparison on a single line under a caption: two average panels, a
 * minimum percentage deviation between them, and a greater-than or less-than choice. Subclasses
 * choose, through createCondition2, which MovingAveragesCondition inside the fields object is
 * edited. load copies that condition into the widgets and save writes them back, fetching the
 * condition afresh each time. hasValue and registerRules test fields against the same empty
 * marker, Double.MAX_VALUE, and updateCurrentValue shows how far the left average sits from the
 * right one.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;

import java.awt.Component;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.validation.FieldValidator;
import feature.algotrader.validation.ValidationErrors;

import jclient.Contract2;

import ji18n.Language;

import jtoolbar.ToolbarPanel2;

import veldaren.plaf.LayoutBuilder;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.document.DurationField;

public abstract class MovingAverageConditionEditor extends ConditionPanel implements AlgorithmHolder {
  private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0.00");
  /**
   * These localized strings are also the combo's items, so load, save and updateCurrentValue
   * decide the direction by comparing the selected item against GREATER_THAN_TEXT.
   */
  private static final String GREATER_THAN_TEXT = Language.get("Greater_than");
  private static final String LESS_THAN_TEXT = Language.get("Less_than");
  private final MovingAverageConditionPanel2 leftAverage;
  private final MovingAverageConditionPanel2 rightAverage;
  /**
   * Shows the deviation as a percentage, while the condition stores it as a fraction.
   */
  private final DurationField deviationField = DurationField.createDecimal(6, false);
  private final JLabel currentValueLabel = new JLabel("");
  private final JComboBox comparisonBox = new JComboBox(new String[] { GREATER_THAN_TEXT, LESS_THAN_TEXT });
  private final ToolbarPanel2 clearLineButton = new ToolbarPanel2(new BuildFlags2(this), ImageCatalog.clearIcon, "Clear_line");

  protected MovingAverageConditionEditor(ConditionContext context, boolean dnaOutput, String primaryText, String undScope) {
    super(context);
    this.deviationField.setName("Deviation" + undScope);
    this.comparisonBox.setName("Comparison" + undScope);
    this.clearLineButton.getButton().setName("ClearLine" + undScope);
    this.deviationField.setColumns(0);
    SwingUiUtils.setMinimumWidth(this.deviationField, 38);
    this.comparisonBox.addActionListener(new SymbolAddPanel(this));
    // Both panels use the algorithm from getAlgo and differ only in their Left or Right name
    // prefix.
    this.leftAverage = new MovingAverageConditionPanel2(getAlgo(), this, dnaOutput, "Left", undScope);
    this.rightAverage = new MovingAverageConditionPanel2(getAlgo(), this, dnaOutput, "Right", undScope);
    LayoutBuilder deviationRow = LayoutBuilder.createRow(17, 0, new Insets(0, 0, 2, 0));
    // A null background makes each nested panel inherit its parent's color.
    deviationRow.getPanel().setBackground(null);
    deviationRow.addText(Language.get("is_at_least"));
    deviationRow.add(SwingUiUtils.createGap());
    deviationRow.add((Component) this.deviationField);
    deviationRow.addText(Language.get("%"));
    deviationRow.add(SwingUiUtils.createGap());
    deviationRow.add((Component) this.comparisonBox);
    LayoutBuilder currentValueRow = LayoutBuilder.createRow(17, 0, new Insets(0, 0, 0, 0));
    currentValueRow.getPanel().setBackground(null);
    currentValueRow.addText(Language.get("Current_value") + ":");
    currentValueRow.add(SwingUiUtils.createGap());
    currentValueRow.add((Component) this.currentValueLabel);
    LayoutBuilder middleColumn = LayoutBuilder.createColumn(17, 0, new Insets(0, 0, 0, 0));
    middleColumn.getPanel().setBackground(null);
    middleColumn.add((Component) deviationRow.getPanel());
    middleColumn.add((Component) currentValueRow.getPanel());
    // Resulting line: left average, then a middle column with the deviation row above the
    // current-value row, then the right average, then the clear-line button.
    LayoutBuilder lineRow = LayoutBuilder.createRow(18, 0, new Insets(0, 0, 0, 0));
    lineRow.getPanel().setBackground(null);
    lineRow.add((Component) this.leftAverage);
    lineRow.add(SwingUiUtils.createGap());
    lineRow.add((Component) middleColumn.getPanel());
    lineRow.add(SwingUiUtils.createGap());
    lineRow.add((Component) this.rightAverage);
    lineRow.add(SwingUiUtils.createGap());
    lineRow.add((Component) this.clearLineButton);
    lineRow.finish();
    LayoutBuilder mainLayout = LayoutBuilder.columnOn(this, 17, 0, new Insets(0, 0, 5, 0));
    mainLayout.addText(primaryText);
    mainLayout.add((Component) lineRow.getPanel());
    mainLayout.finish();
  }

  public void destroy() {
    this.leftAverage.destroy();
    this.rightAverage.destroy();
  }

  // Any filled-in part (deviation or either average) counts as a value.
  @Override
  public boolean hasValue() {
    // An unparseable deviation is treated like an empty one by falling back to the
    // Double.MAX_VALUE marker.
    double deviation;
    try {
      deviation = this.deviationField.getDouble();
    } catch (NumberFormatException e) {
      deviation = Double.MAX_VALUE;
    }

    // result is 0 only when the deviation equals the empty marker; -1 and 1 both have their low
    // bit set, so the final test counts them as a value.
    int result = deviation > Double.MAX_VALUE ? 1 : deviation == Double.MAX_VALUE ? 0 : -1;
    // In mode 0 an empty deviation still counts as a value when either average panel is complete;
    // for example, a blank deviation with only the right average complete returns true.
    if (mode == 0) {
      if (result == 0) {
        result = this.leftAverage.isComplete() ? 1 : 0;
        if (result == 0) {
          result = this.rightAverage.isComplete() ? 1 : 0;
          if (result == 0) {
            return false;
          }
        }
      }
      // Reached when the deviation or at least one average is filled.
      result = 1;
    }

    return (result & 1) != 0;
  }

  /**
   * Refreshes both averages only after the superclass has taken in the new contract.
   */
  @Override
  public void onContextChanged(Contract2 contract) {
    super.onContextChanged(contract);
    this.leftAverage.refresh();
    this.rightAverage.refresh();
  }

  @Override
  public void setActive(boolean active) {
    super.setActive(active);
    this.leftAverage.refresh();
    this.rightAverage.refresh();
  }

  /**
   * The stored deviation is a fraction and is shown as a percentage, so 0.025 becomes 2.5 in the
   * field.
   */
  @Override
  public void load(AccDistFields fields) {
    MovingAveragesCondition condition = this.createCondition2(fields);
    this.leftAverage.setFromPrice(condition.getLeft());
    this.rightAverage.setFromPrice(condition.getRight());
    this.deviationField.setDouble(condition.getDeviation() * 100.0);
    this.comparisonBox.setSelectedItem(condition.isGreaterThan() ? GREATER_THAN_TEXT : LESS_THAN_TEXT);
  }

  /**
   * Reverses load: 2.5 typed in the field is stored as 0.025, and the direction flag is true only
   * when the selected item equals GREATER_THAN_TEXT.
   */
  @Override
  public void save(AccDistFields fields) {
    MovingAveragesCondition condition = this.createCondition2(fields);
    this.leftAverage.toPrice(condition.getLeft());
    this.rightAverage.toPrice(condition.getRight());
    condition.setDeviation(this.deviationField.getDouble() / 100.0);
    condition.setGreaterThan(GREATER_THAN_TEXT.equals(this.comparisonBox.getSelectedItem()));
  }

  @Override
  public void registerComponents(ValidationErrors errors) {
    this.leftAverage.addValidationFields(errors);
    this.rightAverage.addValidationFields(errors);
    errors.registerFields(new JComponent[] { this.deviationField, this.comparisonBox });
  }

  @Override
  public void registerRules(ValidationErrors errors) {
    // State 0 means the value read equals the Double.MAX_VALUE empty marker; in mode 0 any other
    // state collapses to 1.
    double deviation = FieldValidator.readDouble(errors, this.deviationField);
    int deviationState = deviation > Double.MAX_VALUE ? 1 : deviation == Double.MAX_VALUE ? 0 : -1;
    if (mode == 0) {
      deviationState = deviationState != 0 ? 1 : 0;
    }

    // With a nonzero mode only the right average's ranges are validated, and the remaining checks
    // are skipped.
    if (mode != 0) {
      this.rightAverage.validateRanges(errors);
      return;
    }

    // Only once something is filled in is the deviation required and are both time fields
    // validated.
    if (this.hasValue()) {
      if (deviationState == 0) {
        errors.markMissing(this.deviationField);
      }

      this.leftAverage.validateTimeField(errors);
      this.rightAverage.validateTimeField(errors);
      // Two identical averages can never differ by the requested deviation.
      if (this.leftAverage.getUnderlying().getId() == this.rightAverage.getUnderlying().getId()
          && this.leftAverage.getPriceType() == this.rightAverage.getPriceType()
          && this.leftAverage.getTime() == this.rightAverage.getTime()
          && this.leftAverage.getTimeUnit() == this.rightAverage.getTimeUnit()) {
        errors.addWarning(Language.get("Warn_moving_averages_must_differ"));
      }
    }

    // In mode 0, range checks on both averages run whether or not anything is filled in.
    this.leftAverage.validateRanges(errors);
    this.rightAverage.validateRanges(errors);
  }

  public void clearCurrentValueText(String value) {
    this.currentValueLabel.setText("");
  }

  /**
   * Reports left relative to right as a percentage, with the sign flipped for less-than, so a
   * positive figure means the chosen direction holds; for example, left 105 and right 100 show
   * 5.00% for greater-than and -5.00% for less-than.
   */
  public void updateCurrentValue(double value) {
    double leftValue = this.leftAverage.getValue();
    double rightValue = this.rightAverage.getValue();
    // In mode 0 an empty left average (Double.MAX_VALUE) blanks the label and stops.
    if (leftValue == Double.MAX_VALUE && mode == 0) {
      this.currentValueLabel.setText("");
      if (mode == 0) {
        return;
      }
    }

    // In mode 0 the percentage is shown only when the right average is filled; otherwise the label
    // is blanked at the end.
    if (rightValue != Double.MAX_VALUE || mode != 0) {
      double percent = (leftValue - rightValue) / rightValue * 100.0;
      if (!this.comparisonBox.getSelectedItem().equals(GREATER_THAN_TEXT)) {
        percent = -percent;
      }

      this.currentValueLabel.setText(PERCENT_FORMAT.format(percent) + Language.get("%"));
      if (mode == 0) {
        return;
      }
    }

    this.currentValueLabel.setText("");
  }

  @Override
  public ICondition createCondition(AccDistFields fields) {
    return this.createCondition2(fields);
  }

  /**
   * Implemented by subclasses to select which moving-average condition of the fields object this
   * editor reads and writes.
   */
  public abstract MovingAveragesCondition createCondition2(AccDistFields fields);

  static String getGreaterThanText() {
    return GREATER_THAN_TEXT;
  }

  /**
   * These static accessors expose the private widgets and the shared text to other classes of this
   * package.
   */
  static JComboBox getComparisonBox(MovingAverageConditionEditor editor) {
    return editor.comparisonBox;
  }

  static DurationField getDeviationField(MovingAverageConditionEditor editor) {
    return editor.deviationField;
  }

  static MovingAverageConditionPanel2 getLeftAverage(MovingAverageConditionEditor editor) {
    return editor.leftAverage;
  }

  static MovingAverageConditionPanel2 getRightAverage(MovingAverageConditionEditor editor) {
    return editor.rightAverage;
  }
}
