/*
 * Presents the positions that several accounts hold in one contract as a single aggregated
 * Position2. The constructor turns each account name into a PositionEntry through the client's
 * SpecResolver, using a chameleon or a plain account spec. Each numeric getter passes a per-entry
 * ValueFunction to aggregate, which sums over the entries and treats Double.MAX_VALUE as "no
 * value". getAveragePrice builds on getWeightedTotal, getPosition and the first entry's reference
 * value. getPositions flattens the positions of every entry, merges them when aggregation is
 * enabled and sorts them.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import app.brabeto.Contract2;

import talrenex.calc.CalcResult;

import talrenex.calc.RemarkSet;

import jclient.AppContext;

import jutils.StringUtils;

import obtator.jutils.Dumper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ContractGroup implements Position2 {
    final GroupContext ctx;
    private final List items;

    public int getConid() {
        return GroupContext.getConid(this.ctx);
    }

    public Contract2 getContract() {
        return GroupContext.getContract(this.ctx);
    }

    /**
     * Entries are kept in the order of names, and that order matters because getFirstValue reads
     * entry 0. A repeated name adds another entry, since nothing removes duplicates.
     */
    public ContractGroup(final GroupContext context, final List<String> names, final boolean checkSelf, final boolean chameleon) {
        this.ctx = context;
        this.items = new ArrayList();

        for( final String name: names) {
            // Only when checkSelf is set, a name equal to the group's own name is warned about and
            // left out rather than resolved.
            if( checkSelf && name.equals( GroupContext.getGroup( context ).getName() ) ) {
                StringUtils.warn( "Group " + GroupContext.getGroup( context ) + " contains itself causing an infinite loop in PnlForContractCumGroup" );
            }else {
                SpecResolver resolver = GroupContext.getClient().getSpecResolver();
                PositionEntry entry;
                if( chameleon ) {
                    entry = resolver.resolveChameleon(new ChameleonAccount(name), GroupContext.getConid(context), GroupContext.getContract(context) );
                }else {
                    entry = resolver.resolve(new AccountSpec(name), GroupContext.getConid(context), GroupContext.getContract(context) );
                }

                this.items.add(entry);
            }
        }

    }

    private boolean shouldAggregate() {
        return AppContext.isAggregationEnabled();
    }

    /**
     * Builds a new list on each call. Collections.sort needs the merged or flattened elements to
     * be mutually Comparable.
     */
    public List getPositions() {
        List positions = new ArrayList();

        for (final Object item : this.items) {
            final PositionEntry entry = ( PositionEntry)item;
            positions.addAll( entry.getPositions() );
        }

        if (this.shouldAggregate()) {
            positions = GroupContext.getClient().getSpecResolver().mergePositions( positions );
        }

        Collections.sort(positions);
        return positions;
    }

    public boolean isAggregated() {
        return true;
    }

    /**
     * Yields UNSET when the summed position is 0, which also avoids a division by zero, or when
     * there are no entries. Example: a weighted total of 500 over a position of 10 passes 50 to
     * AvgCostCalculator together with the first entry's value.
     */
    public CalcResult getAveragePrice() {
        final double weightedTotal = this.getWeightedTotal();
        final double position = this.getPosition();
        final double firstValue = this.getFirstValue();
        return position == 0.0 || firstValue == Double.MAX_VALUE ? CalcResult.UNSET : AvgCostCalculator.compute(weightedTotal / position, firstValue, GroupContext.getContract(this.ctx));
    }

    /**
     * Double.MAX_VALUE, the unset marker, stands for an empty group.
     */
    private double getFirstValue() {
        return this.items.size() > 0? ((PositionEntry) this.items.get(0)).getReferenceValue(): Double.MAX_VALUE;
    }

    private double aggregateByRemark(final double value, final RemarkSet remarks) {
        return this.aggregate(true, new RemarkValueFunction( this, value, remarks));
    }

    private double totalScaled(final double value) {
        return this.aggregate(true, new ScaledTotalFunction( this, value));
    }

    /**
     * When scaled is true the remarks are ignored and ScaledTotalFunction is used.
     */
    public double aggregateWith(final double value, final boolean scaled, final RemarkSet remarks) {
        return scaled? this.totalScaled(value): this.aggregateByRemark(value, remarks);
    }

    public double getMarketValue() {
        return this.aggregate(true, new MarketValueFunction(this));
    }

    public double getPosition() {
        return this.aggregate(true, new PositionFunction(this));
    }

    public double getUnrealizedPnl() {
        return this.aggregate(true, new UnrealizedPnlFunction(this));
    }

    public double getRealizedPnl() {
        return this.aggregate(true, new RealizedPnlFunction(this));
    }

    public double getCommission() {
        return this.aggregate(true, new CommissionFunction(this));
    }

    public double getAccrued() {
        return this.aggregate(true, new AccruedFunction(this));
    }

    public boolean hasActivePosition() {
        for (final Object item: this.items) {
            final PositionEntry entry = (PositionEntry) item;
            if( entry.hasActivePosition() ) {
                return true;
            }
        }

        return false;
    }

    /**
     * raw is false here, so a total that StringUtils.isInvalid rejects is reported as unset.
     */
    public double getCostBasis() {
        return this.aggregate(false, new CostBasisFunction(this));
    }

    public double getNetValue() {
        return this.aggregate(true, new NetValueFunction(this));
    }

    public double sumByChar(final char key) {
        return this.aggregate(true, new CharSumFunction( this, key));
    }

    public double maxByChar(final char key) {
        return this.aggregate(true, new CharMaxFunction( this, key));
    }

    public double getTotalQuantity() {
        return this.aggregate(true, new TotalQuantityFunction(this));
    }

    public double getWeightedTotal() {
        final double firstValue = this.getFirstValue();
        return this.aggregate(true, new WeightedTotalFunction( this, firstValue));
    }

    public double scaleBy(final double factor) {
        return this.aggregate(false, new ScaleFunction( this, factor));
    }

    /**
     * Returns the unset marker whatever the argument.
     */
    public double getMaxBound(final double value) {
        return Double.MAX_VALUE;
    }

    /**
     * Adds one line per entry, holding the account spec name and that entry's position.
     */
    public ReportBuilder buildReport() {
        final ReportBuilder report = new ReportBuilder(GroupContext.getGroup(this.ctx));
        for (final Object item : this.items) {
            final PositionEntry entry = (PositionEntry) item;
            report.add(entry.getSpec().getName(), entry.getPosition() );
        }

        return report;
    }

    // Double.MAX_VALUE marks an unset value; unset entries are skipped in the sum
    private double aggregate(final boolean raw, final ValueFunction function) {
        // The total starts unset, so an empty group or one where every entry is unset yields
        // MAX_VALUE rather than 0. Example: entries giving 3, unset and 4 produce 7.
        double total = Double.MAX_VALUE;
        for (final Object item : this.items) {
            final PositionEntry entry = (PositionEntry) item;
            final double value = function.apply(entry);
            if( value != Double.MAX_VALUE) {
                if( total == Double.MAX_VALUE ) {
                    total = 0.0;
                }

                total += value;
            }
        }

        // With raw true the sum is returned as is; with raw false an invalid sum becomes the unset
        // marker.
        return raw || !StringUtils.isInvalid(total) ? total : Double.MAX_VALUE;
    }

    public void writeTo(final Dumper dumper) {
        dumper.write( "Aggregated group   conid=" + GroupContext.getConid(this.ctx) + "  position=" + this.getPosition() );

        for (final Object item : this.items) {
            final PositionEntry entry = (PositionEntry) item;
            entry.writeTo(dumper);
        }

    }

    /**
     * Static access to the first entry's reference value for code outside the instance.
     */
    static double valueOf(final ContractGroup group) {
        return group.getFirstValue();
    }
}
