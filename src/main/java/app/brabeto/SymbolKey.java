/*
 * A Feature2 key whose identity is its symbol alone: equals and hashCode ignore position, cost,
 * price and description, so two keys with one symbol but different positions are equal. copyFrom
 * takes both the position data and the symbol from another key.
 */
package app.brabeto;

import jutils.StringUtils;

public class SymbolKey extends Feature2
{
   private String symbol;

   @Override
   public boolean isKeyed()
   {
      return true;
   }

   public String getSymbol()
   {
      return symbol;
   }

   public String symbolValue()
   {
      return symbol;
   }

   public SymbolKey(String symbol)
   {
      this.symbol = symbol;
   }

   public void copyFrom(SymbolKey other)
   {
      super.copyPositionFrom(other);
      this.symbol = other.getSymbol();
   }

   @Override
   public int hashCode()
   {
      return symbol.hashCode();
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == this) return true;
      if (!(obj instanceof SymbolKey)) return false;

      SymbolKey sk = (SymbolKey) obj;
      return StringUtils.equal(this.symbolValue(), sk.symbolValue());
   }

   @Override
   public String toString()
   {
      return "symbol=" + symbol + "  pos=" + getPosition() + "  avgCost=" + getAvgCost() + "  avgPrice=" + getAvgPrice() + "  desc=" + getDescription();
   }
}
