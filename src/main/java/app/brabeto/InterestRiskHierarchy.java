/*
 * Builds a contract hierarchy for a portfolio and gates each contract's processing on the
 * interest-rate curves it depends on. subscribe creates one ContractHierarchyLoader per contract
 * id and records the id in the inherited queryIds. processContract walks from a node up toward the
 * root and collects currency and index rate keys. When every needed curve in InterestRateRegistry
 * is present, it schedules a FieldBinder. Otherwise it parks the id in deferredIds and schedules
 * one retry task. The flusher is flushed whenever no queries remain open, and static accessors
 * give package helpers access to the private sets and maps.
 */
package app.brabeto;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.HierarchyContext;
import ia.var.HierarchyNode;
import ia.var.RiskHierarchy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimerTask;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

import optionmodel.InterestRateRegistry;
import optionmodel.RateCurve;

public class InterestRiskHierarchy extends RiskHierarchy
{
   private final Flusher flusher;
   /**
    * Set by markReady and read through isReady. It is volatile because other threads may read it.
    */
   private volatile boolean ready = false;
   /**
    * While this is non-null, no second retry is scheduled; helpers clear it through setRetryTask.
    */
   private volatile TimerTask retryTask;
   /**
    * requiredRates keeps every rate key ever requested, and readyRates holds the subset whose
    * curves were found non-empty. Neither set is ever shrunk here.
    */
   private final Set requiredRates = new HashSet();
   private final Set readyRates = new HashSet();
   private final Set deferredIds = new HashSet();

   private final HashSet listeners = new HashSet();

   private final java.util.Set resolvedIds = new HashSet();
   /**
    * Maps ContractID to its ContractHierarchyLoader, so each contract gets at most one loader.
    */
   private final java.util.HashMap entries = new java.util.HashMap();

   public InterestRiskHierarchy(HierarchyContext controller, Flusher flusher)
   {
      super( controller);
      // The root node has no contract and is flagged as root, which stops the upward walk in
      // processContract.
      root = new VolatilityKind( null);
      root.setRoot(true);
      this.flusher = flusher;
   }

   /** contracts of all keys in the hierarchy
    */
   public java.util.Set getContractKeys()
   {
      HashSet out = new HashSet();
      // The keys are assumed to be ContractIDs; contracts that are equal collapse into one entry
      // of the result.
      for (ContractID id : (Set<ContractID>) getKeys())
         out.add( getContract( id));
      return out;
   }

   public void onTimeOut()
   {
      StringUtils.logWarning( "Time out, Portfolio Risk Hierarchy clearing the following set:\n" +
            "Ec in query: " + queryIds);
   }

   /**
    * There are three cases. An existing loader whose id is resolved or whose conid the flusher
    * holds completes at once. Any other existing loader only gets a refresh and waits. A new id
    * gets a fresh loader, an entry in queryIds and a start.
    */
   public void subscribe( ContractID cid)
   {
      ContractHierarchyLoader loader = (ContractHierarchyLoader) entries.get( cid);
      int conid = cid.getConid();
      if (loader != null)
      {
         Contract2 con = loader.getContract();
         if (con != null)
            scheduleRefresh( con);
      }
      if( loader != null && (resolvedIds.contains( cid) || flusher.contains( conid)))
      {
         loader.onAllReady();
         return;
      }
      if (loader != null)
         return;

      loader = new ContractHierarchyLoader( this, AppContext.getInstance(), conid);
      entries.put( cid, loader);

      queryIds.add( cid);
      loader.start();
   }
   public void addListener( ContractListener l) { listeners.add( l); }
   public void removeListener( ContractListener l) { listeners.remove( l); }

   /** marks the hierarchy as ready
    */
   public void markReady() { ready = true; }

   /** schedule a refresh for the contract
    */
   private void scheduleRefresh( final Contract2 con)
   {
      // The delay is 0, so the refresh runs on the scheduler as soon as possible. The scheduler is
      // assumed to be non-null here.
      PointList.getInstance().getScheduler().schedule( new ScheduleRefreshTask( this, con), 0);
   }

   private void processContract( ContractID cid)
   {
      // The flush happens first and only when queryIds is empty.
      flushIfReady();

      // gather interest security and currency
      Set deps = new HashSet();
      // The walk starts at the contract's node and stops before the root. A cash node with
      // currency "EUR" adds "EUR", and an index node with currency "USD" and symbol "SPX" adds
      // "USD-SPX".
      for(HierarchyNode node = getNode( cid); node != null && !node.isRoot(); node = node.getParent())
      {
         Contract2 con = getContract( node.getContractId());
         if( SecurityType.CASH.equals( con.getSecType()))
         {
            String fx = con.getCurrency();
            if( fx != null)
               deps.add( fx);
         }
         else if( SecurityType.INDEX.equals( con.getSecType()))
         {
            String index = con.getSymbol();
            deps.add( con.getCurrency() + "-" + index);
         }
      }

      // check dependencies
      boolean ready = dependenciesReady( deps);

      if (!ready)
      {
         // Deferred ids wait for the retry task, which fires 10 seconds later.
         deferredIds.add( cid);  // save only if not ready
         StringUtils.logInfo("Interest dependency not ready for " + cid);

         if (retryTask == null)
         {
            retryTask = new AlgoSummaryKind( this);
            PointList.getInstance().getScheduler().schedule( retryTask, 10000L);
         }
      }

      if (ready)
      {
         // run later
         PointList.getInstance().getScheduler().schedule( new FieldBinder( this, cid), 0);
      }
   }

   private void flushIfReady()
   {
      if ( !isIdle()) return;
      flusher.flush();
   }

   /**
    * Every required rate is rechecked, not only the current contract's rates. Each missing curve
    * is logged under the owning Portfolio's name.
    */
   private boolean checkRatesReady()
   {
      boolean ready = true;
      InterestRateRegistry reg = InterestRateRegistry.getInstance();
      // A required rate is added to readyRates only once its curve is present and non-empty, so a
      // later containsAll check passes for it only then.
      for (String fxPair : (Set<String>) requiredRates)
      {
         RateCurve spline = reg.getCurve( fxPair);
         if( spline == null || spline.isEmpty())
         {
            StringUtils.logInfo( ((Portfolio) getOwner()).getName() +
                  " interest rate not ready for " + fxPair);
            ready = false;
         }
         else
            readyRates.add( fxPair);
      }
      return ready;
   }

   private boolean dependenciesReady( Set deps)
   {
      // Takes the fast path when the keys were already confirmed. An empty dependency set always
      // counts as ready.
      requiredRates.addAll( deps);
      if (readyRates.containsAll( deps))
         return true;
      checkRatesReady();
      return readyRates.containsAll( deps);
   }

   private boolean isIdle() { return queryIds.isEmpty(); }

   /**
    * Recursively creates any missing node for a contract and then for its underlyings, memoized in
    * nodes by ContractID. For example, an option over a stock yields root -> stock -> option, and
    * a later call for the stock reuses the same node.
    */
   protected VolatilityKind buildNode(Contract2 currency)
   {
      if (currency == null)
         return null;
      ContractID cid = new ContractID(currency.getContractKey().value());
      Contract2 underlying = currency.getUnderlying();
      VolatilityKind node = (VolatilityKind) nodes.get(cid);
      if (node == null)
      {
         node = new VolatilityKind(currency);
         // A contract with no underlying hangs directly under the root.
         VolatilityKind parent = underlying == null ? (VolatilityKind) getRoot()
               : buildNode(underlying);
         nodes.put(cid, node);
         parent.addChild(node);
         node.setParent(parent);
      }
      return node;
   }

   static boolean isReady( InterestRiskHierarchy hierarchy) { return hierarchy.ready; }

   static HashSet getListeners( InterestRiskHierarchy hierarchy) { return hierarchy.listeners; }

   static TimerTask setRetryTask( InterestRiskHierarchy hierarchy, TimerTask task)
   {
      hierarchy.retryTask = task;
      return task;
   }

   static Set getDeferredIds( InterestRiskHierarchy hierarchy) { return hierarchy.deferredIds; }

   static void handleContract( InterestRiskHierarchy hierarchy, ContractID cid) { hierarchy.processContract( cid); }

   static Flusher getFlusher( InterestRiskHierarchy hierarchy) { return hierarchy.flusher; }

   static void refreshContract( InterestRiskHierarchy hierarchy, Contract2 con) { hierarchy.scheduleRefresh( con); }

   static Set getResolvedIds( InterestRiskHierarchy hierarchy) { return hierarchy.resolvedIds; }

   /**
    * Several of these accessors are aliases that return the same inherited queryIds set or nodes
    * map.
    */
   static Set getQueryIds( InterestRiskHierarchy hierarchy) { return hierarchy.queryIds; }

   static HierarchyNode getRootNode( InterestRiskHierarchy hierarchy) { return hierarchy.root; }

   static HierarchyNode rootNodeOf( InterestRiskHierarchy hierarchy) { return hierarchy.root; }

   static Set getQueryIdSet( InterestRiskHierarchy hierarchy) { return hierarchy.queryIds; }

   static Set getOpenQueryIds( InterestRiskHierarchy hierarchy) { return hierarchy.queryIds; }

   static HashMap getNodes( InterestRiskHierarchy hierarchy) { return hierarchy.nodes; }

   static HashMap getNodeMap( InterestRiskHierarchy hierarchy) { return hierarchy.nodes; }

   static HashMap nodesOf( InterestRiskHierarchy hierarchy) { return hierarchy.nodes; }
}
