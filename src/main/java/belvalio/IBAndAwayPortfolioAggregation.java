/*
 * Presents the IB and away portfolios as one combined aggregation: membership, position and
 * snapshot checks succeed when either portfolio matches, actions run on both in IB-then-away
 * order, and values are merged. Summed values treat an invalid side as zero, while blended values
 * weight each side by the absolute market value taken from the record's market state.
 * Double.MAX_VALUE is returned whenever neither side yields a usable value.
 */
package belvalio;

import app.brabeto.Feature2;

import jalrotor.PortfolioType;

import jclient.MarketState;
import jclient.PositionRecord;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

class IBAndAwayPortfolioAggregation extends PortfolioAggregation {

    /**
     * Deserialization returns the shared IB_AND_AWAY instance instead of a new copy, so identity
     * comparisons against it keep working.
     */
    public Object readResolve() {
        return IB_AND_AWAY;
    }

    @Override
    public boolean isCombined() {
        return true;
    }

    @Override
    public boolean contains(PortfolioType portfolioType) {
        return portfolioType == PortfolioType.IB
                || portfolioType == PortfolioType.AWAY;
    }

    @Override
    public double getAggregatedValue(PositionRecord record) {
        return pickValidSum(
                getPortfolioValue(PortfolioType.IB.portfolio(), record),
                getPortfolioValue(PortfolioType.AWAY.portfolio(), record));
    }

    @Override
    public boolean hasSnapshotRequest(int snapshotRequestId) {
        return PortfolioType.IB.portfolio().
                hasSnapshotRequest(snapshotRequestId)
                || PortfolioType.AWAY.portfolio().
                hasSnapshotRequest(snapshotRequestId);
    }

    @Override
    public boolean hasPosition(int contractId) {
        return PortfolioType.IB.portfolio().
                getRow(contractId) != null
                || PortfolioType.AWAY.portfolio().
                getRow(contractId) != null;
    }

    @Override
    public void forEachPortfolio(IPortfolioAction action) {
        action.apply(PortfolioType.IB.portfolio());
        action.apply(PortfolioType.AWAY.portfolio());
    }

    @Override
    public void forEachCurrencyMap(ICurrencyMapAction action) {
        action.apply(PortfolioType.IB.currencyPositionMap());
        action.apply(PortfolioType.AWAY.currencyPositionMap());
    }

    @Override
    public double getBlendedValue(PositionRecord record) {
        // The two sides come from the record's market state, primary and secondary, not from the
        // IB and away portfolios directly.
        MarketState account = record.getMarketState();
        return blendValues(account.getPrimary(),
                account.getSecondary(),
                account.getPrimary().getValue(),
                account.getSecondary().getValue());
    }

    @Override
    public String getTooltip(ActionTag tag, PositionRecord record,
            PortfolioAggregation.IPortfolioValueAccessor accessor) {
        // No tooltip is given for a missing or empty record or one without contract details.
        if (record == null
                || record == PositionRecord.EMPTY
                || record.getContractDetails() == null) {
            return null;
        }
        StringBuilder sink = new StringBuilder();
        String ibValue = accessor.getValue(
                PortfolioType.IB.portfolio(), record);
        String awayValue = accessor.getValue(
                PortfolioType.AWAY.portfolio(),
                record);
        sink.append("<html><table>");
        sink.append("<tr><th>").append(ActionTags.PORTFOLIO.getText()).
                append("</th><th>").append(tag.getText()).append("</th></tr>");
        // The IB row is labelled with this aggregation's name and the away row with the AWAY tag
        // text; both values go through toDisplayString.
        sink.append("<tr><td><b>").append(
                getName()).append("</b></td><td>").append(
                StringUtils.toDisplayString(ibValue)).append("</td></tr>");
        sink.append("<tr><td><b>").append(
                ActionTags.AWAY.getText()).append("</b></td><td>").
                append(StringUtils.toDisplayString(awayValue)).append("</td></tr>");
        sink.append("</table></html>");
        return sink.toString();
    }

    private double pickValidSum(double first, double second) {
        // Example: first 5 and second invalid give 5; if both are invalid the 0 sum is discarded
        // and Double.MAX_VALUE is returned.
        double sum = (Feature2.isValid(first)
                ? first : 0)
                + (Feature2.isValid(second) ? second : 0);
        return Feature2.isValid(first) || Feature2.isValid(second)
                ? sum : Double.MAX_VALUE;
    }

    private double blendValues(Feature2 first, Feature2 second, double firstValue, double secondValue) {
        // A side counts only when its quantity is non-zero; a side with zero quantity is ignored
        // even if its value is set.
        boolean firstNonZero = Feature2.isNonZero(first.getQuantity());
        boolean secondNonZero = Feature2.isNonZero(second.getQuantity());
        if (firstNonZero && secondNonZero) {
            if (firstValue != Double.MAX_VALUE
                    && secondValue != Double.MAX_VALUE) {
                // weighted by the size of each side
                double aV = Math.abs(first.getMarketValue()),
                        bV = Math.abs(second.getMarketValue());
                // Example: values 10 and 20 with market values 300 and -100 give weights 0.75 and
                // 0.25, so 7.5 + 5 = 12.5.
                return firstValue * aV / (aV + bV) + secondValue * bV / (aV + bV);
            }
            // With both sides held but one value missing, the other value is returned unweighted.
            if (firstValue != Double.MAX_VALUE) {
                return firstValue;
            }
            if (secondValue != Double.MAX_VALUE) {
                return secondValue;
            }
            return Double.MAX_VALUE;
        }
        if (firstNonZero) {
            return firstValue;
        }
        if (secondNonZero) {
            return secondValue;
        }
        return Double.MAX_VALUE;
    }
}
