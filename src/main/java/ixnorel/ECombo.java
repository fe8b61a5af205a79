/*
 * Builds combo data for an exchange from a list of locally entered legs, checks those legs, and
 * fills an order creator with settings for each leg. createComboData looks up hedge data for the
 * symbol and exchange. It then matches each leg's conid against the contract list and adds legs
 * with scaled ratios. When underlying info is set, it appends one underlying leg and scales the
 * other legs by a shared combo ratio. The local leg list and the leg collection of the combo data
 * are kept side by side and matched by conid. checkLegsFor and prepareOrderWith read combo data,
 * so createComboData must run first.
 */
package ixnorel;

import java.util.Iterator;
import java.util.Vector;

import jclient.AppContext;
import jclient.ComboRequest;
import jclient.OrderCreator;
import jclient.ShortSaleSlot;

import jalrorio.CddmLeg;
import jalrorio.ComboData;
import jalrorio.ComboKey;
import jalrorio.ComboLegs;
import jalrorio.ComboUtil;
import jalrorio.HedgeData;
import jalrorio.StrategyType;
import jalrorio.proxy.ProxyDefaults;

import jfix.CostUtil;
import jfix.OrderUtil;
import jfix.SecurityType;
import jfix.SymbolInfo;

import syvivio.OrderType;

import elrelin.Contract2;
import elrelin.ComponentRequest;
import elrelin.ContractList;

import belvalio.DNUnderlyingInfo;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class ECombo {

   /**
    * Built by createComboData and replaced on every call that gets past the ready check; the
    * getters below return null while it is null.
    */
   private ComboData    comboData;
   /**
    * Locally entered legs; reorderLegs is the only method here that changes their order, by
    * rebuilding the list in combo key order.
    */
   private LegList      legs = new LegList();

   private String       symbol;                
   private String       exchange;              
   private DNUnderlyingInfo underlyingInfo;    
   /**
    * Integer.MAX_VALUE marks the ratio as not computed yet; getRatio() reads it as 1 and
    * initRatio() fills it once for each combo data built.
    */
   private int          ratio = Integer.MAX_VALUE;
   /**
    * When set, createComboData logs a warning and returns null without building anything.
    */
   private boolean      ready;

   public DNUnderlyingInfo getUnderlyingInfo()                          { return underlyingInfo; }
   public ComboData    getComboData()                                   { return comboData; }
   public LegList      getLegs()                                        { return legs; }
   public String       getSymbol()                                      { return symbol; }
   public String       getExchange()                                    { return exchange; }
   public boolean      isReady()                                        { return ready; }
   public void         setUnderlyingInfo(belvalio.DNUnderlyingInfo info){ underlyingInfo = info; }
   public void         setReady(boolean r)                              { ready = r; }

   /**
    * Returns the contract of the combo data, or null before combo data exists;
    * getSecondaryContract reads the same contract.
    */
   public Contract2    getPrimaryContract()                             { return ( comboData == null )? null : comboData.getContract(); }
   public Contract2    getSecondaryContract()                           { return ( comboData == null )? null : comboData.getContract(); }
   public ContractList getContractList()                                { return ( comboData == null )? null : comboData.getContractList(); }
   public ComboLegs    getLegCollection()                               { return ( comboData == null )? null : comboData.getLegs(); }
   public HedgeData    getHedgeData()                                   { return ( comboData == null )? null : comboData.getHedgeData(); }

   public void         addLeg(ComboLeg leg)                             { legs.add(leg); }
   /**
    * Finds the leg with the given conid by scanning legs in order; with no such leg it returns null.
    */
   public ComboLeg     findLeg(int conid)
   {
      for ( int i = 0; i < legs.size(); i++) {
         ComboLeg ecl = (ComboLeg) legs.get(i);
         if ( conid == ecl.getConId() )
            return ecl;
      }
      return null;
   }

   /**
    * Returns false without underlying info, whatever the exchange is; otherwise asks CostUtil
    * whether the stored exchange is smart routed.
    */
   public boolean      hasSmartExchange()  
   {
      return ( getUnderlyingInfo() == null)? false : CostUtil.isSmartRouted( getExchange() );
   }

   /**
    * Validates order data of ECombo.
    * @throws OrderValidationException
    */
   public void validate() throws OrderValidationException
   {
      // With no order creator, isIntraday is false, so any leg limit is rejected, and
      // isExemptFromCheck is false, so the open/close check is skipped; each leg stops after the
      // conid, ratio and side check, and the ratio reduction check still runs.
      validateLegs( null );
   }

   /**
    * Validates order data for legs.
    * @param ord OrderCreator
    * @throws OrderValidationException
    */
   public void validateLegs( OrderCreator ord ) throws OrderValidationException
   {
      // Leg limits are allowed only for these two order types; without an order they are never
      // allowed.
      boolean isIntraday = ( ord == null )? false : (ord.getOrderType() == OrderType.DEFAULT_TYPE || ord.getOrderType() == OrderType.ALTERNATE_TYPE);
      int    ratios[] = new int[ legs.size() ];
      boolean hasLimit = false;

      for ( int i = 0; i < legs.size(); i++ ) {
         ComboLeg       ecl = (ComboLeg) legs.get(i);
         String         tag = ActionTags.LEG_PREFIX.format( new String[] { String.valueOf( i ) } ) + " - ";

         // Double.MAX_VALUE means the leg has no limit. The first leg sets the rule: if it has a
         // limit, every later leg must have one; if it has none, a later leg with a limit passes
         // this check.
         if ( ecl.getLimit() != Double.MAX_VALUE ) {
            if ( !isIntraday )
               throw new OrderValidationException( tag + LoadTask.LEG_LIMIT_NOT_ALLOWED );
            if ( i == 0 )
               hasLimit = true; // the first leg decides whether all legs carry a limit
         } else if ( hasLimit )
            throw new OrderValidationException( tag + LoadTask.LEG_LIMIT_MISSING );
         // Absolute ratios are gathered for the gcd check at the end: ratios 2 and 4 have gcd 2
         // and are rejected, while 1 and 2 pass.
         ratios[i] = Math.abs(ecl.getRatio());

         if ( ecl.getConId() <= 0 || ecl.getRatio() <= 0 || ecl.getSide() == '0' )
            throw new OrderValidationException( tag + " conid, ratio, side: " +
               ecl.getConId()+ ", " + ecl.getRatio()+ ", " + ecl.getSide() );

         // Runs only with an order that passes isExemptFromCheck, since that method returns false
         // for null.
         if ( isExemptFromCheck( ord ) && ComboUtil.describe( ecl.getOpenClose() ).equals( "UNKNOWN" ) )
            throw new OrderValidationException( tag + "Open/Close: " + ecl.getOpenClose() );

         if ( ord == null )
            continue;

         // When the checks do not apply, any short sale origin or any hedge type is rejected, and
         // the remaining checks for the leg are skipped.
         if ( !isExemptFromCheck( ord ) ) {
            // short sale origin and hedging are rejected here
            if ( OrderUtil.isShortSaleOrigin( ecl.getOrigin() ) || ecl.getHedgeType() != 0 )
               throw new OrderValidationException( tag + LoadTask.HEDGE_NOT_ALLOWED );
            continue;
         }

         // With a short sale origin, the leg side must be the short side opposite the order: side
         // '2' when the order side is '1', otherwise side '1'; origin '6' selects the
         // reason-required message.
         if ( OrderUtil.isShortSaleOrigin( ecl.getOrigin() ) ) {
            boolean shortit = ( ord.getSide() == '1' )? ( ecl.getSide() == '2' )/*short*/ : ( ecl.getSide() == '1' )/*short*/;
            if ( !shortit )
               throw new OrderValidationException( tag +
                  ((ecl.getOrigin() == '6')? LoadTask.SHORT_REASON_REQUIRED : LoadTask.SHORT_SIDE_INVALID ));
         }
         if ( ecl.getHedgeType() != 0 && !OrderUtil.isShortSaleOrigin( ecl.getOrigin() ) )
            throw new OrderValidationException( tag +
               (( ecl.getShortFlag().reasonNeeded() )? LoadTask.SHORT_REASON_REQUIRED : LoadTask.SHORT_SIDE_INVALID));

         // Only hedge types 1 and 2 get past this point; type 1 must have no leg exchange and type
         // 2 must have one.
         boolean forCustom = ( ecl.getHedgeType() == 1 || ecl.getHedgeType() == 2 );
         if ( !forCustom && ( ecl.getHedgeType() != 0 || OrderUtil.isShortSaleOrigin( ecl.getOrigin() ) ) )
            throw new OrderValidationException( tag + LoadTask.INVALID_HEDGE_TYPE );
         if ( ecl.getHedgeType() == 1 && !StringUtils.isEmpty( ecl.getExchange() ))
            throw new OrderValidationException( tag + LoadTask.UNEXPECTED_LEG_EXCHANGE );
         if ( ecl.getHedgeType() == 2 && StringUtils.isEmpty( ecl.getExchange() ))
            throw new OrderValidationException( tag + LoadTask.MISSING_LEG_EXCHANGE );
         if ( ecl.getSide() == '6' && !ecl.getShortFlag().isAllowedForOrder( ord ))
            throw new OrderValidationException( tag + LoadTask.SHORT_LEG_NOT_ALLOWED );
      }
      // hasLimit can only be true when ord is non-null, because without an order any leg limit
      // throws first; a limit on the whole order then conflicts with the limits on the legs.
      if ( hasLimit && ord.getLimitPrice() != Double.MAX_VALUE )
         throw new OrderValidationException( LoadTask.COMBO_LIMIT_CONFLICT );
      // The gcd of all absolute ratios must be 1, so ratios must be in lowest terms.
      if ( StringUtils.gcd( ratios ) != 1 )
         throw new OrderValidationException( LoadTask.RATIOS_NOT_REDUCED );
   }

   public CddmLeg getComboLeg(int conid)
   {
      ComboLegs ecl = getLegCollection();
      // The ids of the combo data legs are strings, so the conid is converted to text for the
      // lookup.
      return ( ecl == null )? null : ecl.findLeg( conid +"" );
   }

   /**
    * Create ComboData for the exchange of the request.
    * @param cr ComboRequest
    * @param compound whether a SMART combo with underlying info is switched to ISE
    * @return ComboData, or null for ICS combos or when no contract list is available
    */
   public ComboData createComboData(ComboRequest cr, boolean compound)
   {
      if ( isReady() ) {
         StringUtils.logWarning("Creation of combo data center is not supported, in case of ICS combos.");
         return null;
      }
      exchange = cr.getExchange();
      // A SMART combo with underlying info moves to ISE only when compound is set; the request
      // itself is changed, so the caller sees the new exchange too.
      if ( getUnderlyingInfo() != null && "SMART".equals(exchange) ) {
         if ( compound ) {
            cr.setExchange("ISE");
            exchange = cr.getExchange();
         }
      }

      HedgeData hd = null;
      // On SMART the symbol falls back to the base symbol and hd stays null, so this path returns
      // the invalid ComboData built below.
      if ( exchange.equals("SMART") )
      {
         if (StringUtils.isEmpty(cr.getSymbol()))
            cr.setSymbol(cr.getBaseSymbol());
         symbol = cr.getSymbol();
      }
      else
      {
         symbol = cr.getSymbol();
         // Other exchanges look up hedge data by symbol, exchange and base symbol.
         hd = AppContext.getInstance().getHedgeDataManager().find( symbol, exchange, cr.getBaseSymbol());
      }
      // An invalid ComboData is returned instead of null, so callers can read its valid flag and
      // getters still work.
      if (hd == null || hd.getSymbolInfo() == null || hd.getContract() == null)
      {
        comboData = new ComboData(ProxyDefaults.DEFAULT_ID);
        comboData.setValid( false );
        return comboData;
      }
      comboData = new ComboData(hd, ProxyDefaults.DEFAULT_ID);
      // The new legs start unscaled, so the combo ratio is computed anew for them.
      ratio = Integer.MAX_VALUE;

      ComboLegs eLegs = getLegCollection();
      ContractList contracts = getContractList();

      // Returns null here even though comboData has already been replaced with the new, not yet
      // validated data.
      if (contracts == null) { return null; }

      // Every leg is tested against every contract; a leg whose conid matches no contract adds
      // nothing.
      for( int i = 0; i < legs.size(); i++)
      {
         ComboLeg ecl = (ComboLeg)legs.get(i);

         for( int j = 0; j < contracts.size(); j++)
         {
            Contract2 contract = (Contract2)contracts.get(j);
            boolean  added = false;

            //Adding the combo leg for the specified contract id
            if ( ecl.getConId() == contract.getConId() )
            {
               // Uses the combo ratio current at this moment, which is 1 until initRatio fills it;
               // legs added earlier are scaled afterwards inside addContractLeg.
               eLegs.addLeg( new CddmLeg(ecl.getRatio()*getRatio(), ecl.getSide(), contract));
               added = true;
            }

            // Tried for every leg and contract pair, but addContractLeg returns false once the
            // underlying leg is present, so it is appended at most once per call.
            if (underlyingInfo != null &&
                underlyingInfo.getConId() == contract.getConId())
              added = addContractLeg(contract, eLegs);
            //Marking the contract when the combo data is routed SMART
            if (added && "SMART".equals(comboData.getExchange()))
              contract.setUnderlyingRequired(true);
         }
      }
      //Reorder the combo legs in sorted order of combo leg ids
      eLegs.replaceLegs(eLegs.getSortedLegs());

      //Adding the underlying info to CDDM
      if ( underlyingInfo != null )
        eLegs.setUnderlyingInfo(underlyingInfo);

      // Valid is set only when a contract list was present and all legs were matched against it.
      comboData.setValid( true );

      return comboData;
   }

   //If the specified contract leg is not present in CDDM, It will be appended to the end of CDDM collection.
   //Returns true if it is added successfully or false otherwise.
   private boolean addContractLeg(Contract2 contract, ComboLegs eLegs)
   {
      //Check for the CDDM presence of specified contract
      for (int i = 0; i < eLegs.legCount(); i++)
        if (eLegs.getLeg(i).getConId() == contract.getConId())
          return false;
      // The multiplier defaults to 100 when its text is empty, and a basis of 0 counts as 1.0; an
      // option with multiplier 100 and basis 0.5 gives a ratio of 50.
      int ratio = StringUtils.isEmpty(contract.getMultiplierText())? 100 : (int) contract.getMultiplier();
      double ratioLeg2 = underlyingInfo.getOptionBasis();
      if (ratioLeg2 == 0)
        ratioLeg2 = 1.0;
      // Options use multiplier times basis; other types use the combo ratio times basis, so a
      // combo ratio of 2 with basis 0.5 gives 1. Both branches read underlyingInfo, which must be
      // set.
      if (contract.getSecType() == SecurityType.OPTION ||
          contract.getSecType() == SecurityType.FUTURE_OPTION)
        ratio = (int) (ratio*ratioLeg2);
      else
      {
        initRatio(contract);
        ratio =  (int) (getRatio()*ratioLeg2);
      }

      //Scaling the ratios of the existing CDDM legs by the combo ratio.
      for(int i = 0; i < eLegs.legCount(); i++)
      {
        CddmLeg ecl = (CddmLeg) eLegs.getLeg(i);
        // Runs on every successful add; while the combo ratio is still 1 the ratios stay as they
        // are.
        ecl.setRatio((double) (ecl.getRatio()*getRatio()));
      }

      //Adding the specified contract leg as the last leg.
      eLegs.addLeg( new CddmLeg(Math.abs(ratio), ratioLeg2 > 0?'2':'1', contract));
      return true;
    }

    private boolean isSpecialType(Contract2 contract)
    {
      // Only stock contracts count, so computeRatio returns 1 for any other type.
      return (contract == null)? false : contract.getSecType() == SecurityType.STOCK;
    }

    private int getRatio()
    {
      // Reads as 1 without underlying info or before initRatio has filled the field.
      if (getUnderlyingInfo() == null || ratio == Integer.MAX_VALUE)
        return 1;
      return ratio;
    }

    private void initRatio(Contract2 contract)
    {
      // Computed once and then kept until createComboData resets the field to the marker.
      if (ratio == Integer.MAX_VALUE)
        ratio = computeRatio(contract);
    }

    protected int computeRatio(Contract2 contract)
    {
      if (!isSpecialType(contract))
        return 1;
      double optionBasis = underlyingInfo.getOptionBasis();
      // A whole-number basis keeps the ratio at 1. Otherwise each leg ratio and the basis are
      // scaled by 100 to integers, and the result is 100 over their gcd: leg ratios 1 and 2 with
      // basis 0.5 give 100, 200 and 50, gcd 50, ratio 2.
      if (optionBasis != (int)optionBasis)
      {
        int newBasis = legs.size() + 1;
        int aRatio[] = new int[newBasis];
        int count = newBasis - 1;
        for (int i = 0; i < count; i++)
        {
          ComboLeg leg = (ComboLeg)legs.get(i);
          aRatio[i] = 100 * Math.abs(leg.getRatio());
        }
        aRatio[count] = (int)Math.abs(optionBasis*100);
        int commonDenominator = StringUtils.gcd(aRatio);
        return 100/commonDenominator;
      }
      return 1;
    }

   /**
    * Prepares the order with the legs of the combo data.
    * @param ord OrderCreator
    * @return boolean status, true if ok.
    */
   public boolean checkLegsFor( OrderCreator ord )
   {
      // Needs comboData to be set, and passes its leg collection to prepareOrderWith.
      return prepareOrderWith( ord, comboData.getLegs() );
   }

    public boolean prepareOrder(jclient.OrderCreator orderCreator, jclient.Instrument2 currentInstrument)
    {
      ComboLegs cl = currentInstrument.getComboLegs();
      // Action sides and short sale slots are filled only when the checks apply; both arrays are
      // indexed by the conid's position in cl, not by the sorted index.
      if (isExemptFromCheck(orderCreator))
      {
        ShortSaleSlot[] shortSaleSlots     = new ShortSaleSlot[cl.legCount()];
        int[]          orderActionSides    = new int[cl.legCount()];

        for (int index = 0; index < cl.legCount(); index++)
        {
           CddmLeg cDdmLeg = cl.getSortedLeg(index);
           if (cDdmLeg == null)
           { //should NEVER happen, but we should trap it anyway...
              StringUtils.logError("Cannot find sorted leg index: " + index);
              return false;
           }
           int ecLegIndex = cl.indexOfConId( cDdmLeg.getConId() );
           ComboLeg ecLeg = findLeg(cDdmLeg.getConId());
           if (ecLeg == null)
           { //should NEVER happen, but we should trap it anyway...
              StringUtils.logError("Cannot find matching combo leg for conid:" + cDdmLeg.getConId() );
              return false;
           }

           if (cDdmLeg.requiresShortSaleInfo())
           {
              // Origin 53 maps to action side 1, origin 54 to 4, and any other origin to 0; legs
              // that need no short sale info take their open/close value instead.
              orderActionSides[ecLegIndex] = (ecLeg.getOrigin() == 53    ) ? 1 :
                                             (ecLeg.getOrigin() == 54  ) ? 4 : 0;
               if (OrderUtil.isShortSaleOrigin(ecLeg.getOrigin()))
               {
                  // All four quantities are the leg ratio times the order quantity, so ratio 2 and
                  // quantity 5 give 10.
                  shortSaleSlots[ecLegIndex] = new ShortSaleSlot(cDdmLeg.getSlotKey(), orderCreator.getAccount().getCode(), ecLeg.getOrigin() == '6');
                  shortSaleSlots[ecLegIndex].setHedgeType(ecLeg.getHedgeType());
                  shortSaleSlots[ecLegIndex].setExchange(ecLeg.getExchange());
                  shortSaleSlots[ecLegIndex].setShortFlag(ecLeg.getShortFlag());
                  shortSaleSlots[ecLegIndex].setTotalQuantity(ecLeg.getRatio()*orderCreator.getQuantity());
                  shortSaleSlots[ecLegIndex].setLocatedQuantity(ecLeg.getRatio()*orderCreator.getQuantity());
                  shortSaleSlots[ecLegIndex].setRemainingQuantity(ecLeg.getRatio()*orderCreator.getQuantity());
                  shortSaleSlots[ecLegIndex].setDisplayQuantity(ecLeg.getRatio()*orderCreator.getQuantity());
               }
           }
           else
              orderActionSides[ecLegIndex] = ecLeg.getOpenClose();
        }
        orderCreator.setActionSides(orderActionSides);
        orderCreator.setShortSaleSlots(shortSaleSlots);
     }
     // Prices for each leg are set only when every local leg has a limit; they follow the order of
     // cl.getLeg(i), while the debug line prints the sorted leg at the same index.
     if (hasUnpricedLeg())
     {
        double netLimitPrices[] = new double[cl.legCount()];
        for (int i = 0; i < cl.legCount(); i ++)
        {
           CddmLeg cDdmLeg = (CddmLeg) cl.getLeg(i);
           ComboLeg ecLeg = findLeg(cDdmLeg.getConId());
           if (ecLeg == null)
           {
              StringUtils.logError("Cannot find matching combo leg for conid:" + cDdmLeg.getConId() );
              return false;
           }
           netLimitPrices[i] = ecLeg.getLimit();
           StringUtils.logDebug("ec leg conid " + currentInstrument.getComboLegs().getSortedLeg(i).getConId() + " prc " + netLimitPrices[i]);
        }
        orderCreator.setLegPrices(netLimitPrices);
     }

     return true;
  }

    public boolean prepareOrderWith(jclient.OrderCreator orderCreator, ComboLegs cl)
    {
      // Returns false without an order creator; otherwise builds an instrument from the combo data
      // contract and the given legs.
      if ( orderCreator == null )
        return false;
      return prepareOrder( orderCreator, AppContext.getInstance().getInstrumentManager().createInstrument( comboData.getContract(), cl));
    }

   /**
    * Checks that there are legs and that every leg has a limit price.
    * @return boolean
    */
    public boolean      hasUnpricedLeg()
    {
      // Stops with false at the first leg without a limit; an empty list also gives false.
      for (Iterator iter = legs.iterator(); iter.hasNext(); )
      {
        ComboLeg leg = (ComboLeg) iter.next();
        if( leg.getLimit() == Double.MAX_VALUE)
          return false;
      }
      return legs.size() > 0;
    }

   /**
    * Checks whether the application mode or the clearing of the order enables
    * the open-close, hedging and short sale checks of the legs.
    * @return true if the checks apply to the order.
    */
   public boolean      isExemptFromCheck( OrderCreator ord )
   {
      // Always false for a null order; otherwise true in exempt mode or when the clearing has a
      // usable intention.
      return ( ord != null && (AppContext.getInstance().isExemptMode() ||
                               ord.getAttributes().getClearing() != null && ord.getAttributes().getClearing().hasUsableIntention()));
   }

    public boolean applySecurityGroup( ComponentRequest cr) {
      ContractList comboLegs = cr.getContracts();
      if (comboData != null) {
          // Needs existing combo data and exactly one contract; anything else returns false.
          if(comboLegs.size()  != 1) {
              return false;
          }

          Contract2 contract = ( Contract2 ) comboLegs.get(0);
          String underlying = contract.getSymbol();
          SymbolInfo symbolInfo = AppContext.getInstance().getSymbolDirectory().lookup( underlying );
          // Replaces the hedge data; setLegFields then fills each leg symbol only when missing,
          // and sets every leg exchange from the contract.
          HedgeData hd= new HedgeData(symbolInfo, contract );
          comboData.setHedgeData(hd);
          setLegFields(contract.getSymbol(), contract.getExchange());
      } else
          return false;
      return true;
   }

    public boolean addComboLeg(ComboLeg leg, Contract2 contract, ComponentRequest cr) {
      ComboLegs comboLegs = getLegCollection();
      HedgeData hd = getHedgeData();
      if (comboLegs != null && hd != null) {
          // The leg ratio is taken as it is, without the combo ratio that createComboData applies.
          comboLegs.addLeg(new CddmLeg(leg.getRatio(), leg.getSide(), contract));
          hd.addComponent(cr,contract.getSecType() , false);
      } else
          return false;
      return true;
   }

    public boolean addLegContract(Contract2 contract, ComponentRequest cr) {
      ComboLegs clegs = getLegCollection();
      // Underlying info and strategy type go on the leg collection before the add; the method
      // returns false only without hedge data, and true even when the underlying leg was already
      // present.
      clegs.setUnderlyingInfo(underlyingInfo);
      if (CostUtil.isSmartRouted(getExchange()))
        clegs.setStrategyType(StrategyType.SMART);
      else
        clegs.setStrategyType(StrategyType.DIRECT);
      HedgeData hd = getHedgeData();
      if (hd == null)
        return false;

      boolean added = addContractLeg(contract, clegs);
      if (added)
        hd.addComponent(cr,contract.getSecType() , false);

    return true;
   }


   /**
    * Reorders the legs as per the combo key.
    * @param ck ComboKey
    * @return boolean status
    */
   public final boolean reorderLegs( ComboKey ck )
   {
      ComboLegs ecl = getLegCollection();
      if ( ck == null || ecl == null || ck.getKey() == null )
         return false;
      // With underlying info the key order is reset; otherwise the given combo key is applied.
      if ( getUnderlyingInfo() != null )
         ecl.resetKeyOrder();
      else
         ecl.applyComboKey( ck, ComboLegs.KEY_ORDER );
      try {
         // Both lists are rebuilt in key order, and ids not found locally are dropped from both.
         // The local list is replaced only after the loop, so a parse error leaves it unchanged
         // and returns false.
         Vector ckid = ecl.getComboKey().getLegIds();
         Vector legs2 = new Vector();
         LegList legs3 = new LegList();
         for ( int z = 0; z < ckid.size(); z++ ) {
            String slxdid = (String) ckid.get(z);
            int    index = legs.indexOfConId( Integer.parseInt(slxdid) );
            if ( index != -1 ) {
               legs3.add( legs.get( index ));
               legs2.add( ecl.findLeg( slxdid ));
            }
         }
         legs = legs3;
         ecl.clearLegs( );
         ecl.addLegs( legs2 );
      } catch( Exception ex ) {
          StringUtils.logWarning("Unable to reorder the combo legs as per combokey - " + ex);
          return false;
      }
      // Marks the combo data valid only after a reorder that succeeds.
      comboData.setValid(true);
      return true;
  }

   public boolean hasAllLegs()
   {
      // Returns true when there is nothing to compare yet.
      if ( comboData == null || getHedgeData() == null || getContractList() == null || getLegCollection() == null )
        return true;

      Contract2 primaryContract = getPrimaryContract();
      Contract2 secondaryContract = getSecondaryContract();

      if(primaryContract == null || secondaryContract == null)
        return true;

      // Returns false as soon as a local leg has no combo data leg with the same conid.
      for( int i = 0; i < legs.size(); i++)
      {
        ComboLeg leg = (ComboLeg)legs.get(i);
        CddmLeg ecl2 = getComboLeg(leg.getConId());
        if(ecl2 == null)
        {
          return false;
        }
      }

      return true;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(" ECombo::[");
      sb.append(" m_symbol=").append(symbol);
      sb.append(" m_exchange=").append(exchange);
      sb.append(" m_numLegs=").append(legs.size());
      for(int i = 0; i < legs.size(); i++)
        sb.append(((ComboLeg)legs.get(i)).toString());
      sb.append("]");
      return sb.toString();
   }

   private void setLegFields(String symbol, String exchange)
   {
     // Overwrites the exchange of every leg, but fills the symbol only where it is null.
     for (int i = 0; i < legs.size(); i ++)
     {
        ComboLeg leg = (ComboLeg)legs.get(i);

        if (leg.getSymbol() == null)
          leg.setSymbol(symbol);
        leg.setExchange(exchange);
     }
   }

   public boolean hasShortSaleLeg()
   {
      for( int i = 0; i < legs.size(); i++)
      {
        ComboLeg leg = (ComboLeg)legs.get(i);
        char side = leg.getSide();
        // Side '6' marks a short sale leg here, the same side that validateLegs checks against the
        // leg's short flag.
        if ( side == '6' )
          return true;
      }
      return false;
   }
}
