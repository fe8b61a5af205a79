/*
 * Edits the news condition's minute count with one integer field captioned as no news for a number
 * of minutes. It reads and writes the NewsCondition held by the fields object on each load and
 * save.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;

import java.awt.Component;

import javax.swing.JComponent;

import feature.algotrader.validation.ValidationErrors;

import ji18n.Language;

import veldaren.plaf.LayoutBuilder;

import trader.common.SwingUiUtils;
import trader.common.document.DurationField;

public class NewsTimeCondition extends ConditionPanel {
  private final DurationField newsTimeField = DurationField.createInteger(4);

  public void destroy() {
  }

  /**
   * Every load, save and createCondition call goes through here, so the panel keeps no condition
   * of its own.
   */
  public NewsCondition createCondition3(AccDistFields algo) {
    return algo.getNewsCondition();
  }

  public NewsTimeCondition(ConditionContext context) {
    super(context);
    this.newsTimeField.setName("NewsTime");
    SwingUiUtils.createCenteredPanel(this.newsTimeField);
    LayoutBuilder layoutBuilder = LayoutBuilder.rowOn(this);
    layoutBuilder.addText(Language.get("No_news"));
    layoutBuilder.add(SwingUiUtils.createGap());
    layoutBuilder.add((Component) this.newsTimeField);
    layoutBuilder.add(SwingUiUtils.createGap());
    layoutBuilder.addText(Language.get("minutes"));
    layoutBuilder.finish();
  }

  @Override
  public boolean hasValue() {
    // In mode 0 only Integer.MAX_VALUE, the empty marker, means no value; any other number, zero
    // included, counts.
    int val = this.newsTimeField.getInt();
    if (mode == 0) {
      val = val != Integer.MAX_VALUE ? 1 : 0;
    }
    return (val & 1) != 0;
  }

  @Override
  public void load(AccDistFields algo) {
    this.newsTimeField.setInt(this.createCondition3(algo).getMinutes());
  }

  @Override
  public void save(AccDistFields algo) {
    this.createCondition3(algo).setMinutes(this.newsTimeField.getInt());
  }

  @Override
  public void registerComponents(ValidationErrors validationErrors) {
    validationErrors.registerFields(new JComponent[] { this.newsTimeField });
  }

  /**
   * Adds no rules of its own beyond registering the minutes field.
   */
  @Override
  public void registerRules(ValidationErrors validationErrors) {
  }

  @Override
  public ICondition createCondition(AccDistFields algo) {
    return this.createCondition3(algo);
  }
}
