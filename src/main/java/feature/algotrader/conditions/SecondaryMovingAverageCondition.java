/*
 * Binds the shared moving-average editor to the fields object's secondary moving averages;
 * createCondition hands out that same object, and the constructor passes its arguments straight to
 * the base editor.
 */
package feature.algotrader.conditions;

import feature.algotrader.AccDistFields;
import feature.algotrader.ConditionContext;

public class SecondaryMovingAverageCondition extends MovingAverageConditionEditor {
  @Override
  public MovingAveragesCondition createCondition2(AccDistFields algo) {
    return algo.getSecondaryMovingAverages();
  }

  public SecondaryMovingAverageCondition(ConditionContext context, boolean algo, String dna, String algoName) {
    super(context, algo, dna, algoName);
  }

  @Override
  public ICondition createCondition(AccDistFields algo) {
    return this.createCondition2(algo);
  }
}
