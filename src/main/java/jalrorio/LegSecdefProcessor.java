/*
 * Callback for one leg's security definition request. On success it attaches the leg to the
 * returned contract, adds the contract to the strategy with a signed weight and reports completion
 * to the owning BagProcessor. On rejection it logs the leg and reports failure instead.
 */
package jalrorio;

import jclient.SecdefCallback;

import jfix.OrderUtil;
import elrelin.Contract2;
import elrelin.Leg;
import jutils.StringUtils;

class LegSecdefProcessor implements SecdefCallback {
  final Leg leg;
  final AppState strategy;
  final BagProcessor owner;

  LegSecdefProcessor(BagProcessor processor, Leg leg, AppState strategy) {
    owner = processor;
    this.leg = leg;
    this.strategy = strategy;
  }

  @Override
  public void processSecdef(Contract2 contract) {
    contract.setLeg(leg);
    boolean buy = OrderUtil.isBuy(leg.getSide());
    double d;
    // In mode 0 the weight is the leg multiplier, negated for a sell; a sell with multiplier 100
    // gives -100. Outside mode 0 the weight is 1 for a buy and 0 otherwise.
    if (AppState.mode == 0) {
      if (buy) {
        d = leg.getMultiplier();
      } else {
        int i = -1 * leg.getMultiplier();
        d = i;
      }
    } else d = buy ? 1 : 0;
    strategy.addLeg(d, this.leg.getRatio(), contract);
    BagProcessor.completeWith(owner, strategy);
  }

  @Override
  public void onReject() {
    StringUtils.log("MassICSProcessor: secdef rejected for leg=" + leg);
    BagProcessor.failWith(owner, strategy);
  }
}
