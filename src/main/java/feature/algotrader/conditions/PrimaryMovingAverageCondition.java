/*
 * Binds the shared moving-average editor to the fields object's primary moving averages;
 * createCondition hands out that same object, and the constructor passes its arguments straight to
 * the base editor.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;

public class PrimaryMovingAverageCondition extends MovingAverageConditionEditor {
  @Override
  public MovingAveragesCondition createCondition2(AccDistFields algo) {
    return algo.getPrimaryMovingAverages();
  }

  public PrimaryMovingAverageCondition(ConditionContext context, boolean showAlgo, String dna, String algo) {
    super(context, showAlgo, dna, algo);
  }

  @Override
  public ICondition createCondition(AccDistFields algo) {
    return this.createCondition2(algo);
  }
}
