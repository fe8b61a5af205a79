/*
 * Edits a price range as a low and a high spinner and writes both into the PriceRangeCondition
 * taken from the fields object. The spinners' price models are rebuilt for each new contract.
 * hasValue treats Double.MAX_VALUE as an empty spinner, and registerRules warns when the low price
 * exceeds the high one.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;

import java.awt.Component;

import javax.swing.JComponent;

import feature.algotrader.validation.ValidationErrors;

import jclient.Contract2;

import ji18n.Language;

import veldaren.plaf.LayoutBuilder;
import veldaren.spinner.ContractPriceModel;
import veldaren.spinner.PriceSpinner;

import trader.common.SwingUiUtils;

public class PriceRangeConditionPanel extends ConditionPanel {
  private final PriceSpinner lowPriceSpinner = new PriceSpinner();
  private final PriceSpinner highPriceSpinner = new PriceSpinner();

  public void destroy() {
  }

  /**
   * Called afresh on each use, so load and save work on whatever condition the fields object
   * currently holds.
   */
  public PriceRangeCondition createCondition4(AccDistFields algo) {
    return algo.getPriceRangeCondition();
  }

  public PriceRangeConditionPanel(ConditionContext context) {
    super(context);
    this.lowPriceSpinner.setName("LowPriceRange");
    this.highPriceSpinner.setName("HighPriceRange");
    SwingUiUtils.setPreferredWidthRatio(this.lowPriceSpinner, 0.6D);
    SwingUiUtils.setPreferredWidthRatio(this.highPriceSpinner, 0.6D);
    LayoutBuilder layoutBuilder = LayoutBuilder.rowOn(this);
    layoutBuilder.addText(Language.get("Price_is_between"));
    layoutBuilder.add(SwingUiUtils.createGap());
    layoutBuilder.add((Component) this.lowPriceSpinner);
    layoutBuilder.add(SwingUiUtils.createGap());
    layoutBuilder.addText(Language.get("and"));
    layoutBuilder.add(SwingUiUtils.createGap());
    layoutBuilder.add((Component) this.highPriceSpinner);
    layoutBuilder.finish();
  }

  @Override
  public boolean hasValue() {
    double lowPrice = this.lowPriceSpinner.getPrice();
    // In mode 0 the range counts as set when either spinner holds a price; only both spinners
    // empty gives false.
    int value = lowPrice > Double.MAX_VALUE ? 1 : lowPrice == Double.MAX_VALUE ? 0 : -1;
    if (mode == 0) {
      if (value == 0) {
        double highPrice = this.highPriceSpinner.getPrice();
        if (highPrice == Double.MAX_VALUE) {
          return false;
        }
      }
      value = 1;
    }
    return (value & 1) != 0;
  }

  @Override
  public void load(AccDistFields algo) {
    this.lowPriceSpinner.setValue(this.createCondition4(algo).getLow());
    this.highPriceSpinner.setValue(this.createCondition4(algo).getHigh());
  }

  @Override
  public void save(AccDistFields algo) {
    this.createCondition4(algo).setLow(this.lowPriceSpinner.getPrice());
    this.createCondition4(algo).setHigh(this.highPriceSpinner.getPrice());
  }

  @Override
  public void registerComponents(ValidationErrors validationErrors) {
    validationErrors.registerFields(new JComponent[] { this.lowPriceSpinner, this.highPriceSpinner });
  }

  /**
   * Each spinner gets its own ContractPriceModel for the new contract, after the superclass has
   * handled the change.
   */
  @Override
  public void onContextChanged(Contract2 contract) {
    super.onContextChanged(contract);
    this.lowPriceSpinner.setPriceModel(new ContractPriceModel(contract, this.lowPriceSpinner));
    this.highPriceSpinner.setPriceModel(new ContractPriceModel(contract, this.highPriceSpinner));
  }

  @Override
  public void registerRules(ValidationErrors validationErrors) {
    double lowPrice = this.lowPriceSpinner.getPrice();
    double highPrice = this.highPriceSpinner.getPrice();
    // In mode 0 the check stops quietly when either price is empty, so a half-filled range gets no
    // warning.
    int comparison = lowPrice > Double.MAX_VALUE ? 1 : lowPrice == Double.MAX_VALUE ? 0 : -1;
    if (mode == 0) {
      if (comparison == 0) {
        return;
      }
      comparison = highPrice > Double.MAX_VALUE ? 1 : highPrice == Double.MAX_VALUE ? 0 : -1;
    }
    if (mode == 0) {
      if (comparison == 0) {
        return;
      }
      // Low and high are then compared: low 12.5 with high 10 gives 1 and triggers the warning,
      // while equal prices give 0 and pass.
      comparison = lowPrice > highPrice ? 1 : lowPrice == highPrice ? 0 : -1;
    }
    if (comparison > 0) {
      // The warning is posted once for the form and once on each spinner, so both fields are
      // flagged.
      validationErrors.addWarning(Language.get("Warn_high_less_low"));
      validationErrors.addFieldWarning(this.lowPriceSpinner, Language.get("Warn_high_less_low"));
      validationErrors.addFieldWarning(this.highPriceSpinner, Language.get("Warn_high_less_low"));
    }
  }

  @Override
  public ICondition createCondition(AccDistFields algo) {
    return this.createCondition4(algo);
  }
}
