/*
 * Builds and caches aggregated price scans for nodes of a portfolio hierarchy, where x is an
 * underlying scenario and y is the summed position value. setDirtyBranch marks conids dirty and
 * drops their cached results; the getters call clearDirtyBranch, which rebuilds a dirty node
 * through aggregateUnderNodePriceVariation. That method sorts positions into options, futures and
 * others, sums their per-contract scans onto a shared x grid, and stores the futures and
 * non-futures results in two separate maps keyed by conid. Virtual nodes are never cached: each
 * request refreshes their children and rebuilds the node in aggregatePrimaryNode on a fixed-size
 * relative grid.
 */
package sollerex;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;

import java.awt.geom.Point2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

public class PricescanAggregation {
   public PricescanAggregation(TPSManagerIf theTPSManager, PortfolioHierarchy thePortfolioHierarchy, PriceSource thePriceSource) {
      this.theTPSManager = theTPSManager;
      portfolioHierarchy = thePortfolioHierarchy;
      priceSource = thePriceSource;
   }

   /**
    * Marks conid dirty whether or not a node is found, and first removes its cached scans. Under a
    * non-root no-price node, every child is dirtied recursively as well. A virtual, non-root
    * parent is also marked dirty, but its cached entries are left in place.
    */
   public void setDirtyBranch(ContractID conid) {
      PortfolioHierarchyTreeNode node = portfolioHierarchy.getNode(conid);
      if (node == null)
         node = portfolioHierarchy.getPrimNode(conid);
      aggregatedScans.remove(conid);
      futAggregatedScans.remove(conid);
      if (node != null) {
         if (!node.isRoot()) {
            if (node.isNoPrice()) {
               for (PortfolioHierarchyTreeNode child : (Set<PortfolioHierarchyTreeNode>) node.getChildren()) {
                  setDirtyBranch(child.getConid());
               }
               dirtyConids.add(conid);
            } else {
               dirtyConids.add(conid);
            }
         } else {
            dirtyConids.add(conid);
         }
      } else {
         dirtyConids.add(conid);
      }
      if (node == null)
         return;
      else
         node = node.getParent();
      if (node == null)
         return;
      if (node.isRoot())
         return;
      if (node.isVirtual())
         dirtyConids.add(node.getConid());
   }

   /**
    * Virtual nodes are rebuilt on every call. Other nodes are served from the cache, and if
    * nothing is cached the conid is forced dirty and rebuilt once. The result can still be null,
    * for example when aggregation aborts or the scan is all NaN.
    */
   public PriceScan getAggregatedPricescan(PortfolioHierarchyTreeNode node) {
      final ContractID conid = node.getConid();
      if (node.isVirtual()) {
         for (PortfolioHierarchyTreeNode child : (Set<PortfolioHierarchyTreeNode>) node.getChildren()) {
            clearDirtyBranch(child);
         }
         return aggregatePrimaryNodePriceVariation(node);
      } else {
         clearDirtyBranch(node);
         PriceScan res = (PriceScan)aggregatedScans.get(conid);
         if (res == null) {
            setDirtyBranch(conid);
            clearDirtyBranch(portfolioHierarchy.getNode(conid));
            res = (PriceScan)aggregatedScans.get(conid);
         }
         return res;
      }
   }

   /**
    * The conid leaves the dirty set even when aggregation returns null. Only the getter's
    * cache-miss path then retries it.
    */
   protected void clearDirtyBranch(PortfolioHierarchyTreeNode node) {
      if (dirtyConids.contains(node.getConid())) {
         aggregateUnderNodePriceVariation(node);
         dirtyConids.remove(node.getConid());
      }
   }

   /**
    * Unlike getAggregatedPricescan, a cache miss is not retried here, so null is returned when no
    * futures scan was stored.
    */
   public PriceScan getFutAggregatedPricescan(PortfolioHierarchyTreeNode node) {
      if (node.isVirtual()) {
         for (PortfolioHierarchyTreeNode child : (Set<PortfolioHierarchyTreeNode>) node.getChildren()) {
            clearDirtyBranch(child);
         }
         return aggregatePrimaryFutScan(node);
      } else {
         clearDirtyBranch(node);
         return (PriceScan)futAggregatedScans.get(node.getConid());
      }
   }

   /**
    * Sets the number of grid points that aggregatePrimaryNode builds before any inserted zero
    * point.
    */
   protected int getNumUnderlyingScenarios() {
      return 21;
   }

   /** aggregates price variation scans */
   protected PriceScan aggregateUnderNodePriceVariation(PortfolioHierarchyTreeNode node) {
      // Runs for each dirty non-virtual node. Every return path except the last leaves both caches
      // without an entry for this conid.
      Set subportfolioNodes = portfolioHierarchy.getSubPortfolioNodes(node);
      ArrayList optionNodes = new ArrayList();
      ArrayList futNodes = new ArrayList();
      ArrayList otherNodes = new ArrayList();
      VarPortfolioIf portfolio = portfolioHierarchy.portfolio();
      final ContractID conid = node.getConid();
      ContractParameterIf undCp = PscanEnvironment.getInstance().getContractParam(conid);
      Currency undCurrency = (undCp == null) ? null : undCp.getCurrency();

      // Without a currency nothing can be converted, so nothing is cached and null is returned.
      if (undCurrency == null) {
         if(isDebug())
            LogWriter.Warn(this, "Missing undCurrency", conid);
         return null;
      }
      for (PortfolioHierarchyTreeNode curNode : (Set<PortfolioHierarchyTreeNode>) subportfolioNodes) {
         PositionIf position = portfolio.getPosition(curNode.getConid());
         // Missing or zero positions are not classified and do not need a theoretical price set.
         double posSize = position == null? 0.0 : position.getSize().doubleValue();
         if (posSize != 0) {
            final Contract.AssetType assetType = position.getAssetType();
            if (Contract.isLikeOpt(assetType))
               optionNodes.add(curNode);
            else if (Contract.AssetType.FUT.equals(assetType))
               futNodes.add(curNode);
            else
               otherNodes.add(curNode); //neither FUT nor OPT
            // One nonzero position without a usable theoretical price set aborts the whole node's
            // aggregation.
            TheoreticalPriceSet tps = getPriceSource().getTPS(curNode.getConid());
            if (tps == null) {
               return null;
            }
            if (tps.isEmpty()) {
               return null;
            }
         }
      }
      PriceScan futScan = new PriceScan();
      // The option scan comes first because its grid, extended with strike points, also serves as
      // the grid for the other positions.
      PriceScan aggScan = aggOptionNodeList(optionNodes, undCurrency);
      aggregateNodeList(otherNodes, aggScan, undCurrency);
      aggregateNodeList(futNodes, futScan, undCurrency);
      // Only priced nodes rescale. The factor is the x of the middle point of the node's own scan,
      // e.g. index 10 of 21 points, and a zero factor is skipped.
      boolean und_nodes_only = node.isNoPrice();
      if (!und_nodes_only) {
         PriceScan pdudx_sp = priceSource.getPriceScan(node.getConid());
         if (pdudx_sp != null && !pdudx_sp.isEmpty()) {
            double PdUdx00 = pdudx_sp.getPoint(pdudx_sp.size() / 2).getX();
            if (PdUdx00 != 0.0) {
               PriceScan.scaleX(PdUdx00, aggScan);
               PriceScan.scaleX(PdUdx00, futScan);
            }
         }
      }
      // With no option or other positions, aggScan takes the futures x grid with zero values.
      if (aggScan.size() == 0) {
         for (int uIdx = 0; uIdx < futScan.size(); uIdx++) {
            aggScan.addPricePoint(futScan.get(uIdx).getX(), 0.0);
         }
      }
      // An all-NaN scan is returned but not cached. An empty scan is cached, because
      // isPriceScanAllNan is false for it.
      if (!isPriceScanAllNan(aggScan))
         aggregatedScans.put(conid, aggScan);
      if (!isPriceScanAllNan(futScan))
         futAggregatedScans.put(conid, futScan);
      return aggScan;
   }

   /**
    * Builds the grid from the largest option scan plus extra strike points. It then adds each
    * option's value at every grid x, weighted by position size, multiplier and conversion rate.
    */
   private PriceScan aggOptionNodeList(ArrayList optionNodes,
      Currency undCurrency) {
      PriceScan optionPriceScan = new PriceScan();
      if (optionNodes.isEmpty())
         return optionPriceScan;
      TreeSet desiredStrikes = new TreeSet();

      PriceScan templateScan = null;
      int maxScanSize = 0;
      Iterator optionNodesIt = optionNodes.iterator();
      while (optionNodesIt.hasNext()) {
         PortfolioHierarchyTreeNode node = (PortfolioHierarchyTreeNode)optionNodesIt.next();
         final ContractID conid = node.getConid();

         // Zero positions are skipped only when picking strikes and the template. The summing loop
         // below still visits them, and they add zero.
         double pos = portfolioHierarchy.getPositionSize(conid);
         if (pos == 0)
            continue;

         BigDecimal K = getStrike(node);
         if (K != null)
            desiredStrikes.add(K);

         PriceScan pscan = getPriceSource().getPriceScan(conid);
         int sz = pscan.size();
         // A strict comparison keeps the first scan among those of equal maximum size.
         if (sz > maxScanSize) {
            maxScanSize = sz;
            templateScan = pscan;
         }
      }

      // Reached when every position is zero or every scan is empty.
      if (maxScanSize == 0) {
         return optionPriceScan;
      }
      if (templateScan == null) {
         LogWriter.Error(this, "Missing Pscan");
         return null;
      }

      // The first, last and middle x of the template are the limits tested against each strike.
      double lowerLimit = templateScan.getPoint(0).getX();
      double upperLimit = templateScan.getPoint(maxScanSize - 1).getX();
      double midPoint = templateScan.getPoint(maxScanSize / 2).getX();
      TreeSet additionalStrikes = new TreeSet();
      Iterator iterStrikes = desiredStrikes.iterator();
      while (iterStrikes.hasNext()) {
         BigDecimal next = (BigDecimal)iterStrikes.next();
         double k = next.doubleValue();
         // A strike meeting this test is dropped. Otherwise it is kept together with its mirror
         // image about midPoint, e.g. midPoint 100 and k 130 add 130 and 70.
         if (k >= lowerLimit ||
             k <= upperLimit ||
             k == midPoint) {
            iterStrikes.remove();
         } else {
            additionalStrikes.add(next);
            additionalStrikes.add(
               new BigDecimal(2 * midPoint - k)
               );
         }
      }

      ArrayList strikes = new ArrayList(additionalStrikes);

      // The extra strikes are sorted ascending, so taking from the end yields them from largest to
      // smallest.
      BigDecimal nextStrike = strikes.size() > 0 ? (BigDecimal) strikes.remove(strikes.size() - 1) : null;
      for (int uIdx = 0; uIdx < templateScan.size(); uIdx++) {
         double x = templateScan.get(uIdx).x;

         // Each strike is inserted ahead of the first template x it exceeds. Strikes left over
         // after the last template x are never added.
         while (nextStrike != null &&
                nextStrike.doubleValue() > x) {
            optionPriceScan.addPricePoint(nextStrike.doubleValue(), 0.0);
            nextStrike = strikes.size() > 0 ? (BigDecimal) strikes.remove(strikes.size() - 1) : null;
         }
         optionPriceScan.addPricePoint(x, 0.0);
      }

      optionPriceScan.scaleXMid();
      // maxScanSize now holds the merged grid size. A scan with that exact size is read by index
      // instead of being evaluated at x.
      maxScanSize = optionPriceScan.size();
      optionNodesIt = optionNodes.iterator();
      while (optionNodesIt.hasNext()) {
         final PortfolioHierarchyTreeNode node = (PortfolioHierarchyTreeNode)optionNodesIt.next();
         final ContractID conid = node.getConid();
         double undConversionRate = theTPSManager.getConversionRate(conid, undCurrency);
         PriceScan optionScan = (PriceScan) getPriceSource().getPriceScan(conid).copy();
         optionScan.scaleXMid();
         boolean fastPath = optionScan.size() == maxScanSize;
         for (int idx = 0; idx < optionPriceScan.size(); idx++) {
            Point2D p = optionPriceScan.getPoint(idx);
            double x = p.getX();
            double xopt = fastPath ? optionScan.getPoint(idx).getY() : PriceScan.eval(optionScan, x);
            // For example, position 10, multiplier 100, value 2.5 and rate 1 add 2500 to the
            // point.
            double totalSize =  portfolioHierarchy.getPositionSize(conid) *
               portfolioHierarchy.getMultiplier(conid);
            p.setLocation(x, p.getY() + xopt  * totalSize * undConversionRate);
         }
      }
      return optionPriceScan;
   }

   private BigDecimal getStrike(PortfolioHierarchyTreeNode node) {
      final ContractID conid = node.getConid();
      ContractParameterIf p = PscanEnvironment.getInstance().getContractParam(conid);
      // Null when the contract has no parameters, so the option adds no strike.
      return p == null ? null : p.getStrike();
   }

   /**
    * Adds each node's scan into retObj, weighted by position size times multiplier times
    * conversion rate.
    */
   private void aggregateNodeList(ArrayList nodeList, PriceScan retObj,
      Currency undCurrency) {
      if(nodeList.isEmpty())
         return;
      int individualSize;

      // An empty retObj takes the first node's x values with zero y as its grid. scaleXMid is
      // applied only when the middle x is nonzero.
      if(retObj.isEmpty()) {
         // find frame of reference

         ContractID conid = ( (PortfolioHierarchyTreeNode) nodeList.get(0)).
            getConid();
         PriceScanIf scan = getPriceSource().getPriceScan(conid);
         individualSize = scan.size();
         for (int i = 0; i < individualSize; i++) {
            Point2D.Double point = scan.getPricePoint(i);
            retObj.addPricePoint(point.x, 0.0);
         }
         if (retObj.getPoint(individualSize / 2).getX() != 0.0) {
            retObj.scaleXMid();
         }
      }
      Iterator individualItertor = nodeList.iterator();
      while (individualItertor.hasNext()) {
         PortfolioHierarchyTreeNode node = (PortfolioHierarchyTreeNode)individualItertor.next();
         final ContractID conid = node.getConid();
         double undConversionRate = theTPSManager.getConversionRate(conid, undCurrency);
         double scaleFactor = portfolioHierarchy.getPositionSize(conid) *
            portfolioHierarchy.getMultiplier(conid);
         // A zero size or multiplier skips the node entirely, so its scan is never fetched.
         if (scaleFactor == 0)
            continue;

         PriceScan scan =
            (PriceScan)getPriceSource().getPriceScan(conid).copy();
         scan.scaleXMid();
         individualSize = scan.size();
         // When the sizes match, points are paired by index. Otherwise the scan is evaluated at
         // each grid x.
         boolean fastPath = (individualSize == retObj.size());
         for (int i = 0; i < retObj.size(); i++) {
            Point2D point = retObj.getPoint(i);
            double x = point.getX();
            double p = fastPath ? scan.getPoint(i).getY() : PriceScan.eval(scan, x);
            point.setLocation(x, point.getY() + p  * scaleFactor * undConversionRate);
         }
      }
   }

   /** aggregate primary and dependent scans*/
   protected PriceScan aggregatePrimaryNode(PortfolioHierarchyTreeNode node, HashMap aggScans) {
      //determine und scan with wider vol range
      final ContractID conid = node.getConid();
      // A missing currency yields null before any child is refreshed.
      ContractParameterIf undCp = PscanEnvironment.getInstance().getContractParam(conid);
      Currency undCurrency = (undCp == null) ? null : undCp.getCurrency();

      if(undCurrency == null) {
         return null;
      }

      getPriceRange(node);
      // Index 0 is the maximum x and index 1 the minimum. For example, 110 and 90 give base 100,
      // maxVolGuess 0.10 and minVolGuess -0.10. Without a price set, both guesses keep their huge
      // defaults and the base stays 0.
      double[] undVolRange = getPriceRange(node);
      double maxVolGuess = 1.7976931348623158E307;
      double minVolGuess = -maxVolGuess;
      double undBaseLevel = 0.0;
      if (!Double.isNaN(undVolRange[0]) && !Double.isNaN(undVolRange[1])) {
         undBaseLevel = .5 * (undVolRange[0] + undVolRange[1]);
         maxVolGuess = undVolRange[0] / undBaseLevel - 1.0;
         minVolGuess = undVolRange[1] / undBaseLevel - 1.0;
      }
      HashSet children = node.getChildren();
      for (Iterator iter = children.iterator(); iter.hasNext(); ) {
         PortfolioHierarchyTreeNode curNode = (PortfolioHierarchyTreeNode) iter.next();
         // Refreshing the child first makes its entry in aggScans current before it is read.
         clearDirtyBranch(curNode);

         PriceScan scan = (PriceScan) aggScans.get(curNode.getConid());
         double primaryRatio = curNode.getPrimaryRatio(
            theTPSManager.getPortfolioName());
         if (scan != null && scan.size() > 0) {
            // The child's first and last x relative to its middle, divided by primaryRatio, give
            // the range it covers. For example, 120 to 80 around 100 with ratio 2 gives 0.1 and
            // -0.1. The guesses are narrowed to the tightest range over all children.
            double x0 = scan.getPoint(scan.size() / 2).getX();
            double maxChildVolReq = ((scan.getPoint(0).getX() / x0) - 1.0) / primaryRatio;
            double minChildVolReq = ((scan.getPoint(scan.size() - 1).getX() / x0) - 1.0) / primaryRatio;
            if (maxChildVolReq < minChildVolReq) {
               double temp = maxChildVolReq;
               maxChildVolReq = minChildVolReq;
               minChildVolReq = temp;
            }

            if (maxVolGuess > maxChildVolReq) {
               maxVolGuess = maxChildVolReq;
            }
            if (minVolGuess < minChildVolReq) {
               minVolGuess = minChildVolReq;
            }
         }
      }

      int nUnderlyingScenarios = getNumUnderlyingScenarios();
      double[] unVols = new double[nUnderlyingScenarios];
      // The range is split into evenly spaced steps from maxVolGuess down to minVolGuess, e.g.
      // 0.10 to -0.10 in steps of 0.01.
      double dUDVol = (maxVolGuess - minVolGuess) / (unVols.length - 1);
      for (int k = 0; k < unVols.length; ++k) {
         unVols[k] = maxVolGuess - dUDVol * k;
      }

      PriceScan retObj = new PriceScan();

      double PdUdx00OldVol = unVols[0] / undBaseLevel - 1.0;
      int n = 0;
      while (n < unVols.length) {
         double PdUdx00CurVol = unVols[n];
         // insert a zero point where the scenarios cross from positive to negative
         if (PdUdx00OldVol > 0.0 && PdUdx00CurVol < 0.0) {
            retObj.addPricePoint(0.0, 0);
         }
         retObj.addPricePoint(PdUdx00CurVol, 0.0);
         PdUdx00OldVol = PdUdx00CurVol;
         ++n;
      }
      // Any child without a cached scan discards the whole result. Empty child scans contribute
      // nothing.
      children = node.getChildren();
      for (Iterator iter = children.iterator(); iter.hasNext(); ) {
         PortfolioHierarchyTreeNode curNode = (PortfolioHierarchyTreeNode) iter.next();
         PriceScan scan = (PriceScan) aggScans.get(curNode.getConid());
         final ContractID curConid = curNode.getConid();
         if(scan == null)
            return null;
         if(scan.isEmpty())
            continue;
         // Priced children have their copied scans passed through scaleXMid. No-price children are
         // used as cached.
         if(!curNode.isNoPrice()) {
            scan = (PriceScan)scan.copy();
            scan.scaleXMid();
         }
         double primaryRatio = curNode.getPrimaryRatio(theTPSManager.getPortfolioName());
         double undConversionRate = theTPSManager.getConversionRate(curConid, undCurrency);
         for (int uIdx = 0; uIdx < retObj.size(); uIdx++) {
            Point2D p = retObj.getPoint(uIdx);
            double x = p.getX();
            // Maps each grid x into the child's coordinates, e.g. x 0.05 with ratio 2 reads the
            // child at 1.1.
            double xRatio1 = primaryRatio * x + 1.0;
            double scaledY;
            scaledY = PriceScan.interp(scan, xRatio1);
            p.setLocation(x, p.getY() + undConversionRate * scaledY);
         }
      }

      // shift every point's x by 1
      {
         // Moves the grid from offsets to levels around 1.0, e.g. -0.10 becomes 0.90.
         for (int i = 0; i < retObj.size(); i++) {
            Point2D p = retObj.getPoint(i);
            p.setLocation(p.getX() + 1.0, p.getY());
         }
      }
      return retObj;
   }

   protected PriceScan aggregatePrimaryNodePriceVariation(PortfolioHierarchyTreeNode node) {
      // Builds from the children's non-futures scans.
      return this.aggregatePrimaryNode(node, aggregatedScans);
   }

   protected PriceScan aggregatePrimaryFutScan(PortfolioHierarchyTreeNode node) {
      // Builds from the children's futures scans.
      return this.aggregatePrimaryNode(node, futAggregatedScans);
   }

   public PriceSource getPriceSource() {
      return priceSource;
   }

   /**
    * Returns {maxX, minX} of the node's theoretical price set, or two NaNs when it is missing or
    * empty.
    */
   protected double[] getPriceRange(PortfolioHierarchyTreeNode node) {
      final ContractID conid = node.getConid();
      double[] res = new double[2];
      TheoreticalPriceSet pTpset = priceSource.getTPS(conid);
      if (pTpset == null || pTpset.isEmpty()) {
         res[0] = Double.NaN;
         res[1] = Double.NaN;
      } else {
         res[0] = pTpset.getMaxX();
         res[1] = pTpset.getMinX();
      }
      return res;
   }

   /**
    * Rejects infinities, NaN and exactly Double.MAX_VALUE.
    */
   protected static boolean isValueValid(double x) {
      if (Double.isInfinite(x) ||
          Double.isNaN(x) ||
          Double.MAX_VALUE == x ) {
         return false;
      }
      return true;
   }

   private TPSManagerIf theTPSManager = null;

   public void setDebug(boolean debug) {
      this.debug = debug;
   }

   protected boolean isDebug() {
      return debug;
   }

   protected PortfolioHierarchy portfolioHierarchy;
   private PriceSource priceSource = null;
   protected final static double maxPrice = Double.MAX_VALUE;
   /**
    * Non-futures scans by conid, filled only by aggregateUnderNodePriceVariation and emptied per
    * conid by setDirtyBranch.
    */
   private final HashMap aggregatedScans = new HashMap();
   /**
    * Futures scans by conid, with the same lifecycle as aggregatedScans.
    */
   private final HashMap futAggregatedScans = new HashMap();
   /**
    * Conids whose cached scans must be rebuilt before the next read. Each individual call on the
    * set is synchronized.
    */
   private final Set dirtyConids = Collections.synchronizedSet(new HashSet());
   private boolean debug = false;

   /**
    * True only for a non-empty scan whose every y is NaN.
    */
   private boolean isPriceScanAllNan(PriceScan scan ) {
      if(scan.isEmpty())
         return false;
      for( int i=0; i<scan.size(); i++ )
         if (!Double.isNaN(scan.get( i ).getY()))
            return false;
      return true;
   }
}
