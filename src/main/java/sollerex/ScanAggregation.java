/*
 * Builds price scans, which are curves of value against underlying price change, for the nodes of
 * a position hierarchy and adds them up into one portfolio scan. Scans for non-virtual nodes are
 * built from their sized children's scans and kept in a per-contract cache. Contract ids marked
 * dirty are rebuilt lazily, the next time a scan is read. Virtual nodes are rebuilt on each
 * request from their children's cached scans, weighted by primary ratio. getPortfolioPricescan
 * copies each under-node scan and converts it to base currency, then sums them on a shared
 * 21-point grid spanning the range covered by all the scans.
 */
package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

public class ScanAggregation  {

	/**
	 * Supplies the theoretical price sets and per-contract price scans that the aggregation reads.
	 */
	private ScanPriceSource priceSource = null;

	protected PositionHierarchy positionHierarchy;


	/**
	 * Upper bound used by isValueValid. getPortfolioPricescan declares a local of the same name
	 * that hides this field.
	 */
	protected final static double maxValue = Double.MAX_VALUE;

	/**
	 * Cache of aggregated scans keyed by node contract id. aggregateUnderNodePriceVariation writes
	 * or removes entries, and the getters read them.
	 */
	private final HashMap pricescansByConid = new HashMap ();
	/**
	 * Contract ids whose cached scan must be rebuilt before it is read. clearDirtyBranch drops an
	 * id once it has been rebuilt.
	 */
	private final Set dirtyIds = Collections.synchronizedSet ( new HashSet () );
	/**
	 * Filled only by dumpDebugLog with scans whose middle value is NaN, and cleared at the start
	 * of each dump.
	 */
	private final HashMap badScans = new HashMap ();

	/**
	 * Set to true only while dumpDebugLog runs, so that getPortfolioPricescan prints ordering
	 * errors.
	 */
	private boolean debugEnabled = false;

	private TPSManagerIf tpsManager = null;

	public PositionHierarchy hierarchy () {
		return this.positionHierarchy;
	}

	public ScanAggregation (TPSManagerIf tpsManager, PositionHierarchy hierarchy, ScanPriceSource bpScanSource) {
		this.positionHierarchy = hierarchy;
		this.priceSource = bpScanSource;
		this.tpsManager = tpsManager;
	}

	/**
	 * Marks every ultimate under node dirty; for a virtual under node its children are marked
	 * instead. No scan is rebuilt here, only on the next read.
	 */
	public void setDirtyBranch () {

		for (PortfolioHierarchyTreeNode n : (Set<PortfolioHierarchyTreeNode>) this.positionHierarchy.getUltimateUnderNodes ()) {
			if (!n.isVirtual ()) {
				this.setDirtyBranch (n.getConid ());
			} else {
				for (PortfolioHierarchyTreeNode c : (HashSet<PortfolioHierarchyTreeNode>) n.getChildren ()) {
					this.setDirtyBranch (c.getConid ());
				}
			}
		}
	}

	/**
	 * The id is added even when it is not in the hierarchy. A virtual parent that is not the root
	 * is marked as well, because its scan is combined from this child's scan.
	 */
	public void setDirtyBranch (ContractID conid) {
		PortfolioHierarchyTreeNode node = this.positionHierarchy.getNode (conid);
		if (node != null) {
			PortfolioHierarchyTreeNode parent = node.getParent ();
			if (parent != null) {
				boolean isRoot = parent.isRoot ();
				if (!isRoot) {
					boolean isV = parent.isVirtual ();
					// a virtual parent has to be aggregated again as well
					if (isV) {
						this.dirtyIds.add (parent.getConid ());
					}
				}
			}
		}
		this.dirtyIds.add (conid);
	}

	public PriceScan getPortfolioPricescan () {
		Set undNodes = this.positionHierarchy.getUltimateUnderNodes ();
		double maxValue = Double.MAX_VALUE;
		// Close to minus Double.MAX_VALUE. The loop raises it to the highest last-valid x over all
		// nodes, while maxValue drops to the lowest first-valid x, so together they give the
		// intersection of all ranges.
		double minValue = 1.0 - maxValue;
		HashMap scansByConid = new HashMap (undNodes.size ());
		PortfolioHierarchyTreeNode[] nodes = (PortfolioHierarchyTreeNode[]) undNodes.toArray (new PortfolioHierarchyTreeNode[0]);
		Currency baseCurrency = this.tpsManager.getBaseCurrency ();

		for (PortfolioHierarchyTreeNode t : nodes) {
			ContractID conid = t.getConid ();

			PriceScan ps = 
					(!t.isVirtual () ? 
							this.getAggregatedPricescan (t) : this.aggregatePrimaryNodePriceVariation (t));

			// An empty virtual result is retried only if every child has a non-empty scan; the
			// flag stays true when there are no children.
			if ((ps == null || ps.size () == 0) && t.isVirtual ()) {
				// rebuild the branch only when every child has a usable scan
				boolean _isAllNull = true;
				for (PortfolioHierarchyTreeNode c : (HashSet<PortfolioHierarchyTreeNode>) t.getChildren ()) {
					PriceScan childPs = this.getAggregatedPricescan (c);
					_isAllNull = childPs != null && childPs.size ()!= 0;

					if (_isAllNull == false)
						break;
				}

				if (_isAllNull == true) {
					this.setDirtyBranch (conid);
					ps = this.getAggregatedPricescan (t);

				}
			}

			// One missing or empty under-node scan makes the whole portfolio scan invalid.
			if (ps == null) {
				ps = PriceScan.INVALID_PRICESCAN;
				return ps;
			} else if (ps.size () == 0) {
				ps = PriceScan.INVALID_PRICESCAN;
				return ps;
			} 
			// Percentizing and scaling work on a clone, so the scan returned by
			// getAggregatedPricescan is not changed in place.
			ps=ps.clone();
			PriceScan.percentize (ps.get (ps.size ()/ 2).x, ps);

			Point2D.Double pLeft = ps.get (0);
			Point2D.Double pRight = ps.get (ps.size () - 1);
			// Scans are expected in descending x order, to match the descending grid built below;
			// an ascending scan is reordered.
			if (pLeft.getX () < pRight.getX ()) {
				if (debugEnabled) {
					System.out.println (">Error underlying pricescan order is wrong " + conid);
				}
				PriceScan.correctUnderlyingOrder (ps);
			}

			// get from and to of underlying scan

			int nFirstValidIx = 0;

			// Finds the first point with a defined value, scanning up to the second-to-last point;
			// index 0 is kept if all of those are NaN.
			for (int i = 0; i < ps.size () - 1; i++) {
				if (!Double.isNaN (ps.getPoint (i).getY ())) {
					nFirstValidIx = i;
					break;
				}
			}

			// Takes the smallest first-valid x seen so far. For example, nodes starting at 30 and
			// 25 leave maxValue at 25.
			if (maxValue > ps.getPoint (nFirstValidIx).getX ()) {
				maxValue = ps.getPoint (nFirstValidIx).getX ();
			}

			int nLastValidIx = ps.size () - 1;

			for (int i = ps.size () - 1; i > 0; i--) {
				if (!Double.isNaN (ps.getPoint (i).getY ())) {
					nLastValidIx = i;
					break;
				}
			}

			// Takes the largest last-valid x seen so far. For example, ends of -20 and -10 leave
			// minValue at -10, giving the common range 25 to -10.
			if (minValue < ps.getPoint (nLastValidIx).getX ()) {
				minValue = ps.getPoint (nLastValidIx).getX ();
			}

			// Disjoint ranges leave no common grid, so the result is invalid.
			if (maxValue < minValue) {  
				ps = PriceScan.INVALID_PRICESCAN;
				return ps;
			}

			double spotInBase = this.tpsManager.getConversionRate (conid, baseCurrency);

			// scale the underlying pscan to the spot price in base
			PriceScan.scale (spotInBase, ps);
			scansByConid.put (conid, ps);

		}

		PriceScan scanSum = new PriceScan ();
		// Uses a literal 21 rather than getNumUnderlyingScenarios, so overriding that method does
		// not change this grid.
		double[] under = this.getUnderlyingPoints (21, maxValue, minValue);
		for (int i = 0; i < under.length; i++) {
			scanSum.add (new Point2D.Double (under[i], 0));
		}

		for (Map.Entry e : (Set<Map.Entry>) scansByConid.entrySet ()) {
			ContractID entKey = (ContractID) e.getKey();
			PriceScan entVal = (PriceScan) e.getValue();
			this.addNewPS (scanSum, entKey, entVal);
		}

		// The summed scan is multiplied by 1/100 before it is returned.
		PriceScan.scale (1.0/100, scanSum);

		return scanSum;
	}

	/**
	 * Returns the aggregated pricescan of the node of the given contract.
	 * A non-empty scan is returned as a copy, percentized around its middle
	 * point when the node has no price; a single zero point is returned when
	 * the contract is not part of the hierarchy.
	 * 
	 * @param contractId any contract id of the hierarchy
	 * 
	 * @return the scan required
	 */
	public PriceScan getSubportfolioPricescan (ContractID contractId) {
		PriceScan ret = null;


		PortfolioHierarchyTreeNode node = this.positionHierarchy.getNode (contractId);

		if (node != null) {
			// Reading through getAggregatedPricescan rebuilds the node first if it is marked
			// dirty.
			ret = this.getAggregatedPricescan (node);
			if (ret != null && ret.size () > 0) {
				PriceScan tmp = ret.clone();
				for (int i = 0; i < tmp.size (); i++) {
					Point2D p = tmp.getPoint (i);
					p.setLocation (p.getX (), p.getY ());
				}

				if( node.isNoPrice () == true ) {
					double x0 = tmp.getPoint (tmp.size () / 2).getX ();
					PriceScan.percentize (x0, tmp);
				}
				ret = tmp;
			}
		} else {
			ret = new PriceScan ();
			ret.addPricePoint (0., 0.);
		}

		return ret;
	}

	/**
	 * Number of grid points used by aggregatePrimaryNode.
	 */
	protected int getNumUnderlyingScenarios () {
		return 21;
	}

	public ScanPriceSource getPriceSource () {
		return this.priceSource;
	}

	/**
	 * Returns {max x, min x} of the contract's theoretical price set, or two NaN values when the
	 * set is null.
	 */
	protected double[] getPriceRange (PortfolioHierarchyTreeNode node) {
		ContractID conid = node.getConid ();

		TheoreticalPriceSet tps = this.priceSource.getTPS (conid);

		double mx = Double.NaN;
		double mn = Double.NaN;
		if (tps != null) {
			mx = tps.getMaxX ();
			mn = tps.getMinX ();
		}

		return new double[] { mx, mn };
	}

	/**
	 * Rejects NaN, both infinities, and Double.MAX_VALUE itself, because the comparison is strict.
	 */
	protected static boolean isValueValid (double val) {
		if (Double.isInfinite (val) || Double.isNaN (val)) {
			return false;
		}

		return maxValue > val;
	}

	/**
	 * Returns points in descending order from `from` to `to`. Without a zero crossing, 21 points
	 * are spaced (from-to)/20 apart. When the range crosses zero, 20 points are spaced
	 * (from-to)/19 apart and a 0 is placed before the first negative one.
	 */
	private double[] getUnderlyingPoints (int scenarios, double from, double to) {
		double[] under = new double[scenarios];
		int j = 0;
		double interval = 0;
		int i = 0;
		if (to < 0 && from > 0) {
			// the range crosses zero: one slot is kept for an explicit zero point
			interval = (from - to) / (scenarios - 2);
			boolean zeroAdded = false;
			for (i = scenarios - 2; i >= 0; i--) {
				double v = to + i * interval;
				if (!zeroAdded && v < 0) {
					under[j++] = 0;
					zeroAdded = true;
				}
				under[j++] = v;
			}
			return under;
		}

		interval = (from - to) / (scenarios - 1);
		for (i = scenarios - 1; i >= 0; i--) {
			under[j++] = to + i * interval;
		}

		return under;
	}

	/**
	 * Chooses how a cash contract's scan is read against the grid, based on which of its two
	 * currencies is the base currency. Non-cash contracts always use the grid x directly.
	 */
	private void addNewPS (PriceScan total, ContractID entKey, PriceScan newOne) {
		ContractParameterIf cp = PscanEnvironment.getInstance ().getContractParam (entKey);
		if (cp != null && Contract.AssetType.CASH.equals (cp.getAssetType ())) {

			Currency base = this.tpsManager.getBaseCurrency ();
			Currency cashC1 = cp.getCurrency ();
			Currency cashC2 = cp.getForeignCurrency ();

			// A pair where neither currency is the base contributes its value at zero change to
			// every grid point.
			if (cashC1 != null && cashC2 != null && !cashC1.equals (base) && !cashC2.equals (base)) {
				addNewPS (total, newOne, 0);
				return;
			}

			if (cashC1 == null || cashC2 == null) {
				addNewPS (total, newOne, 1);
				return;
			}

			// When the foreign currency is the base, the rate is read the other way round, so the
			// move is inverted (mode -1).
			if (cashC2.equals (base) && !cashC1.equals (base)) {
				addNewPS (total, newOne, -1);
				return;
			}

			addNewPS (total, newOne, 1);
			return;
		}

		addNewPS (total, newOne, 1);
	}

	/**
	 * Adds newOne to each point's value. Mode -1 reads it at the inverse percentage move
	 * -100x/(100+x): x=25 maps to -20, because 1/1.25 is a 20% drop. Mode 0 reads it at 0, and any
	 * other mode reads it at x.
	 */
	private void addNewPS (PriceScan sum, PriceScan newOne, int idx) {
		for (int i = 0; i < sum.size (); i++) {
			Point2D p = sum.getPoint (i);
			double x = p.getX ();
			switch (idx) {
			case -1:
				p.setLocation (x, p.getY () + newOne.eval0 (-100 * x / (100 + x)));
				break;
			case 0:
				p.setLocation (x, p.getY () + newOne.eval0 (0));
				break;
			case 1:
			default:
				p.setLocation (x, p.getY () + newOne.eval0 (x));
			}
		}
	}

	/**
	 * Prints children first, then the node itself, showing each node's delta scan from its
	 * theoretical price set, or NULL.
	 */
	private void dumpScan (PortfolioHierarchyTreeNode t) {
		for (PortfolioHierarchyTreeNode c : (HashSet<PortfolioHierarchyTreeNode>) t.getChildren ()) {
			this.dumpScan (c);
		}
		ContractID conid2=t.getConid();
		TheoreticalPriceSet tps = this.priceSource.getTPS (conid2);


		System.out.println ("NODESCAN " + t.getConid ()+ ":" + 
				(tps == null ? "NULL" : tps.getPriceScan (PriceScanIf.PriceScanType.PS_TYPE_DELTA)));
	}


	/**
	 * Rebuilds and caches a node's scan from its sub-portfolio children that have a non-zero
	 * position. Zero-size and missing positions are skipped altogether.
	 */
	protected PriceScan aggregateUnderNodePriceVariation (PortfolioHierarchyTreeNode node) {
		Set children = this.positionHierarchy.getSubPortfolioNodes (node);

		ArrayList<PortfolioHierarchyTreeNode> optionNodes     = new ArrayList<PortfolioHierarchyTreeNode>();
		ArrayList<PortfolioHierarchyTreeNode> unoptionedNodes = new ArrayList<PortfolioHierarchyTreeNode>();

		VarPortfolioIf pfd = this.positionHierarchy.portfolio ();

		ContractID conid = node.getConid ();

		for (Iterator it = children.iterator (); it.hasNext ();) {
			PortfolioHierarchyTreeNode t = 
					(PortfolioHierarchyTreeNode) it.next ();

			PositionIf pos = pfd.getPosition (t.getConid ());
			double size = (pos == null ? 0.0 : pos.getSize ().doubleValue ());

			if (pos != null && size != 0) {

				// Option-like positions go into their own list, which is aggregated first. Its
				// first node therefore supplies the x grid whenever there is at least one option.
				if (Contract.isLikeOpt (pos.getAssetType ())) {
					optionNodes.add (t);
				} else 
					unoptionedNodes.add (t);

				TheoreticalPriceSet tps = this.getPriceSource ().getTPS (t.getConid ());

				// One sized child without a theoretical price set aborts the whole aggregation,
				// and any earlier cached scan for this node is dropped.
				if (tps == null || tps.isEmpty ()) {
					this.pricescansByConid.remove (conid);
					return null;
				}

			}
		}

		ContractParameterIf cp = PscanEnvironment.getInstance ().getContractParam (conid);
		Currency aggrCur = (cp == null ? null : cp.getCurrency ());

		// A node without a currency returns null and leaves any earlier cached scan in place.
		if (aggrCur == null) {
			return null;
		}

		PriceScan aggregate = new PriceScan ();
		aggregateNodeList (optionNodes, aggregate, aggrCur);
		aggregateNodeList (unoptionedNodes, aggregate, aggrCur);

		if (!aggregate.isEmpty ()) {
			aggregate.scaleXMid ();
		}

		PriceScan nodeDeltaPscan = null;

		// For a priced node with a non-empty scan of its own, the x values are rescaled with that
		// scan's middle x.
		if (!node.isNoPrice ()) {
			nodeDeltaPscan = this.priceSource.getPriceScan (node.getConid ());

			if (nodeDeltaPscan != null && !nodeDeltaPscan.isEmpty ()) {
				PriceScan.scaleX (nodeDeltaPscan.getPoint (nodeDeltaPscan.size () / 2).getX (), aggregate);
			}

		} 

		// The aggregate is cached even when no child contributed and it is empty.
		this.pricescansByConid.put (conid, aggregate);


		return aggregate;
	}

	/**
	 * Adds each node's scan to the aggregate at the aggregate's own x values. When the aggregate
	 * is empty, it is first seeded with the first node's x values and zero values.
	 */
	private void aggregateNodeList (ArrayList<PortfolioHierarchyTreeNode> nodes, PriceScan aggregate, Currency currency) {
		double midUndrlX = (!aggregate.isEmpty () ? 
				aggregate.get (aggregate.size () / 2).getX () : 0);

				if (nodes.isEmpty ())
					return;

				if (aggregate.isEmpty ()) {
					PortfolioHierarchyTreeNode node = nodes.get (0);
					ContractID midConid = node.getConid ();
					PriceScan ps = this.getPriceSource ().getPriceScan (midConid);
					if (ps == null) {
						System.out.println ("> position pscan is null " + midConid);
						ps = this.getPriceSource ().getPriceScan (midConid);
					}
					int size = ps.size ();
					for (int i = 0; i < size; i++) {
						aggregate.addPricePoint (ps.get (i).x, 0);
					}
					midUndrlX = aggregate.get (aggregate.size () / 2).getX ();
				}

				for (PortfolioHierarchyTreeNode optNode : nodes) {
					ContractID sid = optNode.getConid ();
					PriceScan sharePscan = this.getPriceSource ().getPriceScan (sid);
					double conversionRate = this.tpsManager.getConversionRate (sid, currency);
					for (int i = 0; i < aggregate.size (); i++) {
						Point2D p = aggregate.getPoint (i);
						double x = p.getX ();
						double y = p.getY ();
						double y1 = PriceScan.eval (sharePscan, x);
						// Example: a scan value of 0.5, position 10, multiplier 100, middle x of
						// 50 and rate 1 add 25000 at that point.
						double mult = this.positionHierarchy.getPositionSize (sid) * 
								this.positionHierarchy.getMultiplier (sid);
						p.setLocation (x, y + y1 * mult * midUndrlX * conversionRate);
					}
				}
	}

	/**
	 * The dirty mark is removed even when the rebuild returns null, so the node is not retried
	 * until it is marked again.
	 */
	protected void clearDirtyBranch (PortfolioHierarchyTreeNode node) {
		if (!dirtyIds.contains (node.getConid ()))
			return;
		this.aggregateUnderNodePriceVariation (node);
		this.dirtyIds.remove (node.getConid ());
	}

	/**
	 * Combines a virtual node's children, reading their scans from the shared cache.
	 */
	protected PriceScan aggregatePrimaryNodePriceVariation (PortfolioHierarchyTreeNode node) {
		return this.aggregatePrimaryNode (node, this.pricescansByConid);
	}

	protected PriceScan aggregatePrimaryNode (PortfolioHierarchyTreeNode node, HashMap psmap) {
		ContractID conid = node.getConid ();

		ContractParameterIf cp = PscanEnvironment.getInstance ().getContractParam (conid);
		Currency aggrCur = (cp == null ? null : cp.getCurrency ());

		if (aggrCur == null) {
			return null;
		}

		PriceScan aggrdRes = null;

		// The first call's result is not used; the second call supplies the range.
		this.getPriceRange (node);
		double[] under = this.getPriceRange (node);

		double maxChgPrct = Double.MAX_VALUE;
		double minChgPrct = Double.MIN_VALUE - maxChgPrct;
		double mean = 0.0;
		if (!Double.isNaN (under[0]) && !Double.isNaN (under[1])) {
			// The TPS range becomes fractional changes around its midpoint. For example, 110 and
			// 90 give a mean of 100 and a range of +0.1 to -0.1. Without a TPS, the bounds start
			// near plus and minus Double.MAX_VALUE.
			mean = 0.5 * (under[0] + under[1]);

			maxChgPrct = under[0] / mean - 1;
			minChgPrct = under[1] / mean - 1;
		}

		for (Iterator it = node.getChildren ().iterator (); it.hasNext ();) {
			PortfolioHierarchyTreeNode t = 
					(PortfolioHierarchyTreeNode) it.next ();

			// Rebuilding the child first ensures psmap holds its current scan.
			this.clearDirtyBranch (t);
			PriceScan pscan = (PriceScan) psmap.get (t.getConid ());

			double share= t.getPrimaryRatio (this.tpsManager.getPortfolioName ());

			if (pscan == null || pscan.size () <= 0) {
				continue;
			}

			double tmpMean = pscan.getPoint (pscan.size () / 2).getX ();
			double tmpMinPct = pscan.getPoint (0).getX () / tmpMean - 1;
			// A child is read at 1 + share*t for a primary change t, so its range is divided by
			// share. A child spanning 80 to 120 around 100 with share 2 allows a change of ±0.1.
			tmpMinPct /= share;
			double tmpMaxPct = pscan.getPoint (pscan.size () - 1).getX () / tmpMean - 1;
			tmpMaxPct /= share;

			// After the swap, tmpMinPct holds the larger bound, despite its name.
			if (tmpMinPct < tmpMaxPct) { 
				double tmp = tmpMinPct; tmpMinPct = tmpMaxPct; tmpMaxPct = tmp;
			}

			// narrow the range to the one covered by every child
			if (maxChgPrct > tmpMinPct) {  
				maxChgPrct = tmpMinPct;
			}

			if (minChgPrct < tmpMaxPct) { 
				minChgPrct = tmpMaxPct;
			}
		}

		int numUnderlyingScenarios = this.getNumUnderlyingScenarios ();
		double[] underPoints = new double[numUnderlyingScenarios];

		// Example: with bounds 0.1 and -0.1 over 21 points, the step is 0.01, giving 0.1, 0.09 and
		// so on down to -0.1.
		double upInc = (maxChgPrct - minChgPrct) / (underPoints.length - 1);

		for (int i = 0; i < underPoints.length; i++) {
			double under1 = maxChgPrct - upInc * i;
			underPoints[i] = under1;
		}

		PriceScan resPS = new PriceScan ();

		double prevUndUndrlX = (underPoints[0] / mean - 1);
		
		for (double t : underPoints) {
			// a zero point is inserted where the scenarios change sign
			if (prevUndUndrlX > 0 && t < 0) {
				resPS.addPricePoint (0, 0);
			}
			resPS.addPricePoint (t, 0);
			prevUndUndrlX = t;
		}

		for (PortfolioHierarchyTreeNode t : (HashSet<PortfolioHierarchyTreeNode>) node.getChildren ()) {
			PriceScan childPS = (PriceScan)psmap.get (t.getConid ());
	
			// A virtual node whose child has no cached scan yields null; empty child scans are
			// skipped.
			if (childPS == null) {
				return null;
			}

			if (childPS.isEmpty ()) {
				continue;
			}

			// Priced children are cloned before scaleXMid, so the cached scan is not changed;
			// no-price children are used as cached.
			if (!t.isNoPrice ()) {
				childPS = childPS.clone();
				childPS.scaleXMid ();
			}

			double mltp = t.getPrimaryRatio (this.tpsManager.getPortfolioName ());

			for (int i = 0; i < resPS.size (); i++) {
				Point2D p = (Point2D)resPS.getPoint (i);
				double x1 = mltp* p.getX () + 1;
				p.setLocation (p.getX (), p.getY () + 
						PriceScan.interp (childPS, x1)* mltp);
			}
		}
		
		// Shifts x from a change to a ratio, so a change of 0.05 becomes 1.05.
		for (int i = 0; i < resPS.size (); i++) {
			Point2D p = (Point2D)resPS.getPoint (i);
			p.setLocation (p.getX () + 1.0, p.getY ());
		}
		
		aggrdRes = resPS;

		return aggrdRes;
	}

	/**
	 * Virtual nodes are recombined on every call after their dirty children are refreshed. Other
	 * nodes are read from the cache, with one forced rebuild when no entry exists; the result can
	 * still be null.
	 */
	public PriceScan getAggregatedPricescan (PortfolioHierarchyTreeNode node) {

		ContractID conid = node.getConid ();
		PriceScan pscan = null;

		if (node.isVirtual ()) { 
			for (PortfolioHierarchyTreeNode t : (HashSet<PortfolioHierarchyTreeNode>) node.getChildren ()) {
				this.clearDirtyBranch (t);
			}

			pscan = this.aggregatePrimaryNodePriceVariation (node);

			return pscan;
		}

		this.clearDirtyBranch (node);
		pscan = (PriceScan) pricescansByConid.get (conid);

		if (pscan == null) {
			setDirtyBranch (conid);
			clearDirtyBranch (this.positionHierarchy.getNode (conid));

			pscan = (PriceScan) pricescansByConid.get (conid);
		}
		return pscan;
	}

	/**
	 * Dumps the debug log of the ScanAggregation to the standard output.
	 */
	public void dumpDebugLog() {
		
		try {
			String scenarioId = positionHierarchy.portfolio ().getScenarioId();
			debugEnabled = true;

			System.out.println(" >>>> ScanAggregation dump | scneario id: " + (scenarioId == null ? "real time scen." : scenarioId));

			PriceScan portfolioScan = this.getPortfolioPricescan();

			System.out.println ("Portfolio level scan ="+portfolioScan);
			
			// With no scenario id the dump stops after the portfolio scan; the finally block still
			// resets the flag.
			if (scenarioId == null) {
				System.out.println(" > The realtime scenario doesn't have deltascan");
				debugEnabled = false;
				return;
			}

			// direct add up
			double directAdd = 0;
			int scanCount =0;
			int notionalCount =0;
			
			for (Iterator it = this.positionHierarchy.getAllHierachyConids ().iterator (); it.hasNext ();) {
				ContractID cid = (ContractID) it.next ();
	
				ContractParameterIf cp = PscanEnvironment.getInstance ().getContractParam (cid);
				
				double fx = cp == null ? 1 : tpsManager.getConversionRate (cp.getCurrency ());
				double mlp = cp == null ? 1 : cp.getMultiplier ();

				// A contract without parameters is counted with a multiplier and rate of 1. Zero
				// positions are skipped before the scan is checked.
				double pos = this.positionHierarchy.getPositionSize (cid)*mlp*fx;
				PriceScan lscan = this.priceSource.getPriceScan (cid);
				if (pos == 0)
					continue;
				scanCount++;

				if (lscan == null || lscan.isEmpty ()) {
					System.out.println (" >> ERROR: Missing SCAN! "+cid);
					continue;
				}
				
				// The direct sum multiplies each contract's middle value by its middle x and its
				// sized position, for comparison with the portfolio scan at zero change.
				directAdd += lscan.getPoint (lscan.size ()/2).getY () * pos * lscan.getPoint (lscan.size () / 2).getX ();
				notionalCount++;
			}

			System.out.println ("directAdd "+notionalCount+" mid="+directAdd+"pfPscanMid="+portfolioScan.eval0 (0));
			
			PortfolioHierarchyTreeNode[] undNodes =
					(PortfolioHierarchyTreeNode[]) this.positionHierarchy.getUltimateUnderNodes ().toArray(new
							PortfolioHierarchyTreeNode[0]);

			badScans.clear();

			double averageScan = 0;
			for (PortfolioHierarchyTreeNode t : undNodes ) {

				ContractID node = t.getConid ();

				// Marks every under node dirty in the same way as setDirtyBranch() so that each
				// scan below is rebuilt before it is checked.
				if (t.isVirtual ()) {
					for (Iterator it2 = t.getChildren ().iterator (); it2.hasNext ();)
						this.setDirtyBranch (((PortfolioHierarchyTreeNode)it2.next ()).getConid ());
				} else
					this.setDirtyBranch (node);

				PriceScan pscan=this.getAggregatedPricescan(t); 

				if(pscan==null || pscan.size ()==0)
				{
					System.out.println("NULL subpf scan "+node);
				}
				else if (Double.isNaN (pscan.get (pscan.size ()/2).getY ())) {
					badScans.put(node, pscan);
					System.out.println("BAD subpf scan "+node+pscan);
					dumpScan(t);
				}

			}

			System.out.println("Scan mid = "+averageScan);
		}

		catch(Exception e)
		{
			e.printStackTrace();			
		}
		finally {
			debugEnabled = false;
		}
	}

}
