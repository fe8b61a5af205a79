/*
 * Ratio variant of the combo panel, offering one to three legs. checkLegs reports ready only once
 * an underlying contract whose full symbol matches the order's has been received. Otherwise it
 * sends one component request and sets pending, so repeated checks do not send again until process
 * clears the flag. process stores the single returned contract and schedules processing, and
 * static accessors expose the stored contracts and calculator within the package.
 */
package jalrorio;

import javax.swing.JComboBox;

import jclient.AppContext;
import jclient.TradeRecord;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;
import jutils.StringUtils;
import trader.common.TraderException;

public class RatioComboPanel extends BaseComboPanel {
  private static final int MAX_LEGS = 5;

  /**
   * Index 0 to 2 of these choices maps to 1 to 3 legs through getSelectedLegCount.
   */
  private static final String[] LABELS = new String[] {" 1 ", " 2 ", " 3 "};

  private Contract2 pendingSecdef;

  private Contract2 selectedSecdef;

  public RatioComboPanel(PanelContext context) {
    super(context);
  }

  @Override
  protected void createCombo() {
    this.legCombo = new JComboBox(LABELS);
  }

  @Override
  protected void createCalculator() {
    this.calculator = new RatioCalculator(this, this, this.legCountLabel, null);
  }

  @Override
  protected boolean allowsNoLegs() {
    return true;
  }

  @Override
  public SpreadDescriptionKind getStrategy() {
    return StrategyType.RATIO;
  }

  @Override
  public int getPanelType() {
    return 4;
  }

  @Override
  public void process(ComponentRequest request, AppContext context,
      TradeRecord tradeRecord) {
    this.pending = false;
    ContractList contractList = request.getContracts();
    if (AppState.mode == 0) {
      if (contractList.size() != 1) {
        StringUtils.error("Failed when getting underlying");
        return;
      }
      // Both fields are set to the same contract; hasMatchingUnderlying reads pendingSecdef.
      this.pendingSecdef = (Contract2) contractList.get(0);
      this.selectedSecdef = this.pendingSecdef;
      scheduleProcess(false);
    }
  }

  private void requestSecdef() {
    if (AppState.mode == 0) {
      if (this.pending)
        return;
    }
    Contract2 contract = getInfoPanel().getContract(0);
    // This panel is passed as the handler, so the reply arrives in process, which clears pending
    // again.
    getClientContext().getContractService().requestComponents(contract.getContractId(), getRequestSource(), "DN(N)", this);
    this.pending = true;
  }

  @Override
  protected boolean checkLegs() {
    // In mode 0: when not pending with a matching underlying the result is true; when not pending
    // without a match a request is sent and the result is false; while pending the result is
    // false.
    int mode = AppState.mode;
    boolean ready = this.pending;
    if (mode == 0) {
      if (!ready) {
        ready = hasMatchingUnderlying();
        if (mode != 0)
          return ready;
        if (!ready) {
          requestSecdef();
          return false;
        }
      }
      ready = !this.pending;
    }
    return ready;
  }

  private boolean hasMatchingUnderlying() {
    int mode = AppState.mode;
    Contract2 contract = this.pendingSecdef;
    if (mode == 0) {
      if (contract == null)
        return false;
      contract = this.pendingSecdef;
    }
    // Full symbols must be exactly equal; a contract that has not arrived yet has already returned
    // false above.
    boolean matches = contract.getFullSymbol().equals(getOrderContext().getFullSymbol());
    if (mode != 0)
      return matches;
    if (!matches)
      return false;
    return true;
  }

  @Override
  boolean validateLegs() throws TraderException {
    return super.validateLegs();
  }

  private RatioCalculator getRatioCalculator() {
    return (RatioCalculator) this.calculator;
  }

  private static int truncateAbs(double value) {
    // The sign is dropped and 1e-9 is added before truncating, so 2.9999999999 becomes 3 and -2.0
    // becomes 2.
    return (int) (Math.abs(value) + 1.0E-9D);
  }

  static Contract2 getPendingSecdef(RatioComboPanel panel) {
    return panel.pendingSecdef;
  }

  static int toLegCount(double value) {
    return truncateAbs(value);
  }

  static Contract2 getSelectedSecdef(RatioComboPanel panel) {
    return panel.selectedSecdef;
  }

  static RatioCalculator getRatioCalc(RatioComboPanel panel) {
    return panel.getRatioCalculator();
  }
}
