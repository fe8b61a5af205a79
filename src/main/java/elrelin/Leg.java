/*
 * Describes one leg of a combo: its id, multiplier and side character, and a ratio. The ratio is
 * either explicit numerator/denominator text (set directly or by Combo.parseInto) or a value
 * computed by updateRatio into ratioText or altRatioText. legSuffix turns whichever is present
 * into text for Combo.describeSpread, and toKey writes the five tokens that parseInto reads back
 * in the same order.
 */
package elrelin;

public class Leg
{
   private static String xIfBlank(String s) {
      return Combo.xIfBlank(s);
   }

   private final int legId;
   public int getLegId() {
      return legId;
   }

   private int multiplier = 1;
   public int getMultiplier() {
      return multiplier;
   }
   
   private char side = '0';
   public char getSide() {
      return side;
   }
   
   /**
    * Both values default to 1, so the ratio is 1 until a setter or updateRatio changes it.
    */
   public double getRatio() {
      return numeratorValue / denominatorValue;
   }
   
   public void setMultiplier(int multiplier) {
      this.multiplier = multiplier;
   }
   
   public void setSide(char side) {
      this.side = side;
   }
   
   public Leg(int legId) {
      this.legId = legId;
   }
   
   private String numerator;   
   private String denominator;
   
   private String ratioText;
   private double numeratorValue = 1;

   private String altRatioText;
   private double denominatorValue = 1;
      
   public void setNumerator(String string)
   {
      numerator = string;
      numeratorValue = Double.parseDouble(string);
   }
   
   public void setDenominator(String string)
   {
      denominator = string;
      denominatorValue = Double.parseDouble(string);
   }

   /**
    * A divisor takes priority over a multiplier, and explicit text takes priority over computed
    * text. For example, a denominator of "10.0" gives " / 10.0"; a ratioText of "3" alone gives "
    * * 3"; nothing set gives null.
    */
   String legSuffix()
   {
      if((denominator != null) || (altRatioText != null))
      {
         String ratio = (denominator != null) ? denominator : altRatioText;
         return " / " + ratio;
      }
      String ratio = (numerator != null) ? numerator : ratioText;
      if(ratio == null)
         return null;
      
      return " * " + ratio;
   }
   
   /**
    * True if either explicit field is set; fixLegRatios uses this to leave legs alone.
    */
   boolean hasNumerator()
   {
      return (numerator != null) || (denominator != null);
   }
   
   public String toKey() {
      return legId + "|" + multiplier + "|" + side + "|" + xIfBlank(numerator) + "|" + xIfBlank(denominator);
   }
   
   public String toString() {
      return legId + ", " + multiplier + ", " + side + ", " + numerator + ", " + denominator 
      + ", " + ratioText + ", " + altRatioText;
   }

   /**
    * The quoted price is scaled by the multiplier first. With ourPrice 2, quote 3 and multiplier
    * 2, 6 > 2 gives numerator 3 and ratioText "3". With ourPrice 6 and quote 2, this gives
    * denominator 3 and altRatioText "3". Equal prices give "1.00", which becomes null, so no
    * suffix is shown.
    */
   public void updateRatio(double ourPrice, double quotedPrice)
   {
      quotedPrice *= multiplier;
      if(quotedPrice > ourPrice)
      {
         numeratorValue = quotedPrice / ourPrice;
         denominatorValue = 1;
         altRatioText = null;
         ratioText = String.format("%.2f", numeratorValue);
         ratioText = trimZeros(ratioText);
         return;
      }
      
      denominatorValue = ourPrice / quotedPrice;
      numeratorValue = 1;
      ratioText = null;
      altRatioText = String.format("%.2f", denominatorValue);
      altRatioText = trimZeros(altRatioText);
   }

   /**
    * "1.00" becomes null so that a ratio of one shows no suffix; "3.00" becomes "3"; "2.50" is
    * unchanged.
    */
   private static String trimZeros(String s)
   {
      if(s == null)
         return s;

      if("1.00".equals(s))
         return null;

      if(s.endsWith(".00"))
         return s.substring(0, s.length()-3);
      
      return s;
   }

   /**
    * Only id, multiplier and side are compared; ratio fields are ignored.
    */
   public boolean sameAs(Leg other)
   { 
      return (legId == other.legId) && (multiplier == other.multiplier) && (side == other.side);
   }
}
