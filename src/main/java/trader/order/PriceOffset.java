/*
 * Holds an immutable price offset (price type, amount, unit, pegged and hidden flags) and turns it
 * into a concrete price, a PriceTypeQuantityUnit, a delta or an order type. resolve computes the
 * price locally. computeValue and computeDelta instead build a unit, optionally reversed with bid
 * and ask swapped, and pass it with an order to DataPublisher or OffsetCalculator.
 * Double.MAX_VALUE in the amount or basis marks a value as unset, and it is returned as is rather
 * than used in arithmetic.
 */
package trader.order;

import jclient.Order;
import jclient.PriceType;

import syvivio.OrderType;

import belvalio.PriceTypeQuantityUnit;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

import trader.order.proc.PriceReverse;

/**
 * 相对于基准价的偏差（增量）
 */
public class PriceOffset
{
    /**
     * UNSET has type NONE and a MAX_VALUE amount, so resolve on it returns MAX_VALUE for any
     * basis.
     */
    public final static PriceOffset UNSET = new PriceOffset(PriceType.NONE, Double.MAX_VALUE);

    private final PriceType priceType;
    private final double amount;
    private final Unit unit;
    private final boolean pegged; //跟买价或卖价，根据订单Buy/Sell的选择而定
    private final boolean hidden;

    public boolean getPegged()
       { return this.pegged; }

    public boolean getHidden()
       { return this.hidden; }

    public PriceType getPriceType()
       { return this.priceType; }

    public double getAmount()
       { return this.amount; }

    public static PriceOffset ofAbsolute(double amount)
        { return new PriceOffset(PriceType.ABSOLUTE, amount); }

    /**
     * Defaults to the plain amount unit, not pegged and not hidden.
     */
    public PriceOffset(PriceType priceType, double value)
        { this(priceType, value, Unit.AMOUNT, false, false); }

    public PriceOffset(PriceType priceType, double amount, Unit unit, boolean pegged, boolean hidden)
    {
        this.priceType = priceType;
        this.amount = amount;
        this.unit = unit;
        this.pegged = pegged;
        this.hidden = hidden;
    }

    /**
     * The price this offset gives from the basis: the amount itself for an absolute offset, else
     * the basis moved by the amount or by that percentage of it; MAX_VALUE when either is unset.
     */
    public double resolve(double basis)
    {
        // The unset check comes first, so even an absolute offset with no amount yields MAX_VALUE
        // rather than that amount.
        if(amount == Double.MAX_VALUE)
            return Double.MAX_VALUE;
        if(priceType == PriceType.ABSOLUTE)
            return amount;
        if(basis == Double.MAX_VALUE)
            return Double.MAX_VALUE;
        // Example: basis 100 with amount -5 gives 95 in AMOUNT units and 100 * 0.95 = 95 in
        // PERCENT units; amount 2 gives 102 either way.
        return unit == Unit.PERCENT ? basis * (1 + amount / 100) : basis + amount;
    }

    private PriceType resolvePriceType(Order order)
    {
        // Pegged且为买单时Bid与Ask互换
        PriceType baseType = priceType;

        // Only pegged buy orders swap BID and ASK; sells and other price types pass through
        // unchanged.
        if(pegged)
        {
            if(order.isBuy())
            {
                if(baseType == PriceType.BID)
                    baseType = PriceType.ASK;
                else if(baseType == PriceType.ASK)
                    baseType = PriceType.BID;
            }
        }

        return baseType;
    }

    public PriceTypeQuantityUnit toPriceTypeQuantityUnit()
    {
        return new PriceTypeQuantityUnit(priceType, amount, unit);
    }

    /**
     *
     * @param reverse 是否考虑反向
     */
    public PriceTypeQuantityUnit buildUnit(boolean reverse)
    {
        // Reversal happens only when the caller asks for it and PriceReverse.shouldReverse agrees
        // for this type and amount.
        reverse = (reverse) ? PriceReverse.shouldReverse(priceType, amount) : false;

        double value = (reverse) ? -1 * amount : amount;

        // 反向时Bid与Ask互换
        PriceType strippedReversePriceType = priceType;
        // Example: a reversed ASK with amount 0.05 becomes BID with -0.05; other price types keep
        // their type but still flip sign.
        if(reverse && strippedReversePriceType == PriceType.ASK)
          strippedReversePriceType = PriceType.BID;
        else if(reverse && strippedReversePriceType == PriceType.BID)
          strippedReversePriceType = PriceType.ASK;

        return new PriceTypeQuantityUnit(strippedReversePriceType, value, unit, hidden);
    }

   private double attachedValue(Order baseOrder)
   {
     return feature.configure.order.attached.AttachedPrice.computeValue(baseOrder, amount, pegged);
   }

   /**
    * 计算本偏移对应的价格值.
    */
   public double computeValue(Order parent, Order baseLeg)
   {
      // 以父订单价格为基准时按baseLeg计算,且不反向
      if(priceType == PriceType.PARENT_ORDER_PRICE && baseLeg != null)
      {
        // A parent-order-price offset with a leg is priced against that leg and its contract; with
        // a null leg it falls through to the parent branches below.
        PriceTypeQuantityUnit dynamicUnit = buildUnit(false);
        return DataPublisher.computePrice(null, baseLeg, baseLeg.getContract(),
            dynamicUnit, ActionTags.OFFSET_PRICE, this.pegged);
      }

      if(pegged)
      {
        // Only the pegged path asks buildUnit for reversal.
        PriceTypeQuantityUnit dynamicUnit = buildUnit(true);
        return DataPublisher.computePrice(null, parent, parent.getContract(),
            dynamicUnit, ActionTags.OFFSET_PRICE, this.pegged);
      }

      PriceTypeQuantityUnit dynamicUnit = buildUnit(false);
      return DataPublisher.computePrice(null, parent, parent.getContract(),
          dynamicUnit, ActionTags.OFFSET_PRICE, this.pegged);
    }

    public double computeDelta(Order parent, Order leg)
    {
      // The side-dependent price type and the attached value come from the leg, while the side and
      // contract come from the parent.
      return OffsetCalculator.calculate(
          resolvePriceType(leg), attachedValue(leg), unit,
          parent.getSide(), parent.getContract(), leg);
    }

    /**
     * 根据价格值是否未设置来决定订单类型.
     */
   public OrderType toStatus(PriceValue priceValue)
   {
     if(priceValue == null)
       return (priceType != PriceType.NONE) ? OrderType.TRAIL : OrderType.MARKET_ON_CLOSE;

     // An unset value is MAX_VALUE or any value StringUtils.isInvalid rejects; a null PriceValue
     // takes the same path.
     boolean unset = (priceValue.getValue() == Double.MAX_VALUE)
         || StringUtils.isInvalid(priceValue.getValue());
     if(unset)
       return (priceType != PriceType.NONE) ? OrderType.TRAIL : OrderType.MARKET_ON_CLOSE;

     // The four outcomes are TRAIL or MARKET_ON_CLOSE when the value is unset and TRAIL_LIMIT or
     // MARKET_LIMIT when it is set, chosen by whether priceType is NONE.
     return (priceType != PriceType.NONE) ? OrderType.TRAIL_LIMIT : OrderType.MARKET_LIMIT;
   }

}
