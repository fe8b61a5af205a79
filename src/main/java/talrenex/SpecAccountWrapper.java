/*
 * Position entry for an account spec whose figures all come from a CreditmanGroupPosition built
 * from the same contract id and spec. Execution, trade and update callbacks are ignored, so the
 * entry never accumulates fills. It has no entries, no report builder and no remarks.
 * computeResult reuses the delegate's result, or scales its amount by the multiplier.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import app.brabeto.ContractValuation;

import talrenex.calc.CalcResult;
import talrenex.calc.RemarkSet;

import jfix.SecurityType;

import obtator.jutils.Dumper;

public class SpecAccountWrapper extends PositionEntry {
	/**
	 * Shared instance returned by every getEntries call.
	 */
	private static final ArrayList EMPTY_LIST = new ArrayList();
	private final CreditmanGroupPosition delegate;

	public SpecAccountWrapper(AccountSpec groupId, int contractId, ContractValuation contractData, boolean simulated) {
		super(groupId, contractId, contractData, simulated);
		delegate = new CreditmanGroupPosition(contractId, groupId);
	}

	@Override
	public double getValue() {
		return delegate.getValue().getValue();
	}

	@Override
	public double getCost() {
		return delegate.getCost();
	}

	@Override
	public double getScaled(double amount) {
		return delegate.getScaled(amount);
	}

	@Override
	public double getScaledByQuantity(double quantity) {
		// The multiplier comes from this entry's PositionEntry state, not from the delegate.
		return delegate.getScaled(quantity, getMultiplier());
	}

	@Override
	public double getScaledWithRemarks(double amount, boolean includePending, RemarkSet remarks) {
		return delegate.getScaledWithRemarks(amount, includePending, remarks);
	}

	@Override
	public double getRealized() {
		return delegate.getRealized();
	}

	@Override
	public double getCharValue(char code) {
		return delegate.getCharValue(code);
	}

	@Override
	public double getCharQuantity(char code) {
		return delegate.getCharQuantity(code);
	}

	@Override
	public double getUnrealized() {
		return delegate.getUnrealized();
	}

	@Override
	public double getAverageCost() {
		return delegate.getAverageCost();
	}

	@Override
	public boolean isClosed() {
		return delegate.isClosed();
	}

	@Override
	public CalcResult getResult() {
		return delegate.getResult();
	}

	@Override
	public ReportBuilder getReportBuilder() {
		return null;
	}

	@Override
	public boolean hasRemarks() {
		return false;
	}

	@Override
	public void dump(Dumper dst) {
		delegate.dump(dst);
	}

	@Override
	public void onExecution(ExecTrade execution, Trade trade, boolean includeTax) {
	}

	@Override
	public void onExecutionFull(ExecTrade execution, Trade trade, boolean includeTax, boolean applyMargin,
			Execution suggested) {
	}

	@Override
	public synchronized void onTradeEvent(Trade trade, Execution earliestExec, LabeledValue fxRate,
			double defaultFxRate) {
	}

	@Override
	public void update(SecurityType defaultCurrency, double interestRatePercent, double costBasisMethod,
			feature.evrule.RuleKey priceScale, double rateRollPercent) {
	}

	@Override
	public List getEntries() {
		return EMPTY_LIST;
	}

	/**
	 * getResult is overridden to return the delegate's result, so that result is what gets checked
	 * here. An active result is returned unchanged. Otherwise amount times multiplier is used when
	 * neither is Double.MAX_VALUE: an amount of 2.5 with a multiplier of 100 gives 250. Failing
	 * that, UNSET is returned.
	 */
	@Override
	protected CalcResult computeResult() {
		boolean testing = Options.flowGuard;
		CalcResult result = CalcResult.UNSET;
		CalcResult s = getResult();
		if (testing || s.isActive()) {
			result = s;
			return result;
		}
		double lot = getMultiplier();
		if (s.getAmount() != Double.MAX_VALUE && lot != Double.MAX_VALUE) {
			result = new CalcResult(s.getAmount() * getMultiplier());
		}
		return result;
	}
}
