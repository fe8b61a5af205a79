/*
 * Holds one combo order: a conId, an action, a quantity, an optional price and an ordered list of
 * Leg objects. serialize writes these as '|'-separated tokens and parseInto reads them back in the
 * same order, with the marker "X" standing for a field that is not set. toFixMessage and
 * describeSpread both take the first two legs and sort them into buy and sell by the side of leg
 * 0. fixLegRatios needs setPrice to have been called, and it hands each leg's quoted price to
 * Leg.updateRatio. main runs a serialize/parse round trip as a check.
 */
package elrelin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jfix.FixMessage;
import jfix.OrderUtil;
import jutils.StringUtils;

/* 
 * A combo: conid, action, quantity, an optional price and its legs,
 * with a '|'-separated text form.
 */
public class Combo
{
   /**
    * A blank field is written as the marker, so every token stays non-empty. String.split drops
    * trailing empty tokens, so an empty last leg field would otherwise be lost. parseInto reads
    * the marker as "not set".
    */
   static String xIfBlank(String s)
   {
      return (StringUtils.isBlank(s)) ? BLANK_MARKER : s;
   }

   /**
    * Raw list of Leg in insertion order. Positions 0 and 1 are the two legs used by toFixMessage
    * and describeSpread.
    */
   private final List legs = new ArrayList();
   private int quantity = 1;
   public int getQuantity() {
      return quantity;
   }
   
   /**
    * A null priceText means no price; serialize then writes the marker and fixLegRatios does
    * nothing.
    */
   private String priceText;
   /**
    * Stays 1 until setPrice parses a real value; it is the combo price used in the ratio math.
    */
   private double priceValue = 1;
   public double getPriceValue() {
      return priceValue;
   }
   
   public boolean hasPrice() {
      return priceText != null;
   }
   
   /**
    * Only "Close" changes behaviour, through isClose; any other text is simply carried along.
    */
   private String action = CURRENT_ACTION;
   
   public Leg getLeg(int at) {
      return (Leg)legs.get(at);
   }
   
   public int legCount() {
      return legs.size();
   }
   
   public boolean isClose() {
      return CLOSE_ACTION.equals(action);
   }
   
   private int conId;
   public int getConId() {
      return conId;
   }
   
   public void setQuantity(int quantity) {
      this.quantity = quantity;
   }

   public void setAction(String action) {
      this.action = action;
   }
   
   public void setConId(int conId) {
      this.conId = conId;
   }
   
   /**
    * The text must parse as a double. The text is kept for output and the parsed value is kept for
    * the ratio math.
    */
   public void setPrice(String priceText) {
      this.priceText = priceText;
      this.priceValue = Double.parseDouble(priceText);
   }
   
   public void addLeg(Leg leg) {
      legs.add(leg);
   }
   
   public String toString() {
      return conId + " " + action + " " + quantity + " " + priceText + " " + legs;
   }
   
   /**
    * Each leg id is turned into decimal text and looked up in the message's field vector by
    * equals. The method is true when no legs exist, and false on the first leg that is missing.
    */
   public boolean hasAllLegs(FixMessage mess) {
      Vector groupFields = mess.getFields();
      for(Iterator it = legs.iterator(); it.hasNext(); ) {
         String legKey = "" + ((Leg)it.next()).getLegId();
         boolean found = groupFields.contains(legKey);
         if(!found) {
            return false;
         }
      }
      
      return true;
   }
   
   // True if some leg has the given leg id.
   public boolean hasOddLegId(int ours) {
      for(Iterator it = legs.iterator(); it.hasNext(); ) {
         int id = ((Leg)it.next()).getLegId();
         if(id == ours) {
            return true;
         }
      }
      
      return false;
   }
   
   /**
    * Legs are compared pair by pair at the same index, so the same legs in a different order do
    * not match. Ratios are not compared.
    */
   public boolean sameLegsAs(Combo other) {
      if(legCount() != other.legCount()) {
         return false;
      }

      for(int i = 0; i < legCount(); i++) {
         Leg left = getLeg(i), right = other.getLeg(i);
         boolean found = left.sameAs(right);
         if(!found) {
            return false;
         }
      }
      
      return true;
   }
   
   /**
    * At least two legs are needed, or getLeg throws. For the legs in main (buy leg 3 with
    * multiplier 4, sell leg 7 with multiplier 8) this builds "7/-8,3/4|6".
    */
   public FixMessage toFixMessage() 
   {
      StringBuffer sb = new StringBuffer();
      
      Leg buy = null, sell = null;
      
      Leg current = this.getLeg(0);
      if(OrderUtil.isBuySide(current.getSide()))
      {
         buy = this.getLeg(0);
         sell = this.getLeg(1);
      }
      else
      {
         buy = this.getLeg(1);
         sell = this.getLeg(0);
      }
      
      // The sell leg comes first and its multiplier is negated.
      sb.append(sell.getLegId()+"/"+"-"+sell.getMultiplier()+","+buy.getLegId()+"/"+buy.getMultiplier());
      
      if(legCount() > 0) {
         sb.append("|");
         sb.append(String.valueOf(6));
      }

      return new FixMessage(sb.toString());
   }

   private static final String BLANK_MARKER = "X";
   private static final String CURRENT_ACTION = "Current";
   private static final String CLOSE_ACTION = "Close";

   /**
    * For main's sample this gives "conid_0|Close|1|X|2|3|4|1|5.0|6.0|7|8|2|X|10.0|". That is the
    * header, the price, the leg count and then five tokens per leg from Leg.toKey.
    */
   public String serialize() 
   {
      StringBuilder buffer = new StringBuilder();

      buffer.append("conid_" + conId + "|" + action + "|" + quantity + "|" + xIfBlank(priceText) + "|" + legs.size() + "|");

      for(Iterator it = legs.iterator(); it.hasNext(); ) 
      {
         Leg leg = (Leg)it.next();
         buffer.append(leg.toKey() + "|");
      }        

      return buffer.toString();
   }

   /**
    * The header takes one of three forms. It can be "conid_N|action|qty", or a token starting with
    * a letter read as the action followed by qty, or a bare quantity. After it come the price, the
    * leg count and five tokens per leg. Short or non-numeric input throws.
    */
   public static void parseInto(String data, Combo combo) 
   {
      // The trailing '|' from serialize yields no empty final token here.
      String[] tokens = data.split("\\|");

      int at = 0;
      String action = tokens[at++];
      
      if(action.startsWith("conid_")) {
         int id = Integer.parseInt(action.substring("conid_".length()));
         combo.setConId(id);
         action = tokens[at++];
         combo.setAction(action);
         int quantity = Integer.parseInt(tokens[at++]);
         combo.setQuantity(quantity);
      }
      else if(Character.isLetter(action.charAt(0))) {
         combo.setAction(action);
         int quantity = Integer.parseInt(tokens[at++]);
         combo.setQuantity(quantity);
      }
      else {
         int quantity = Integer.parseInt(action);
         combo.setQuantity(quantity);
      }
      
      String price = tokens[at++];
      if(!BLANK_MARKER.equals(price))
         combo.setPrice(price);
      
      int numberOfLegs = Integer.parseInt(tokens[at++]);

      for(int i = 0; i < numberOfLegs; i++) {

         int legId = Integer.parseInt(tokens[at++]);
         Leg leg = new Leg(legId);
         int multiplier = Integer.parseInt(tokens[at++]);
         leg.setMultiplier(multiplier);

         // Only the first character of the side token is kept.
         char side = tokens[at++].charAt(0);                  

         leg.setSide(side);

         String string = tokens[at++];
         if(!BLANK_MARKER.equals(string))
            leg.setNumerator(string);

         string = tokens[at++];
         if(!BLANK_MARKER.equals(string))
            leg.setDenominator(string);

         combo.addLeg(leg);
      }        
   }

   /**
    * Returns null unless there are exactly two legs, the details have a first and a second leg,
    * and either a leg has a ratio suffix or the combo is a close. The first detail leg is paired
    * with the buy leg's suffix. With symbols A and B and a buy suffix of " * 2" this gives "Spread
    * Price = A Leg * 2 - B Leg".
    */
   public String describeSpread(ComboLegs comboLegs) {

      if(legs.size() != 2) {
         return null;
      }

      Leg currentLeg = (Leg)legs.get(0);
      Leg otherLeg = (Leg)legs.get(1);				

      Leg bLeg, sLeg;

      if(OrderUtil.isBuySide(currentLeg.getSide())) {
         bLeg = currentLeg;
         sLeg = otherLeg;
      }
      else {
         bLeg = otherLeg;
         sLeg = currentLeg;
      }

      ComboLeg b = comboLegs.getFirstLeg();
      ComboLeg s = comboLegs.getSecondLeg();

      if(b == null || s == null) {
         return null;
      }

      String leg1 = describeLeg(b);
      String leg2 = describeLeg(s);

      String bLegSuffix = bLeg.legSuffix();
      String sLegSuffix = sLeg.legSuffix();

      if(bLegSuffix == null && sLegSuffix == null && !this.isClose()) {
         return null;
      }
      return "Spread Price = " + leg1 + 
             ((bLegSuffix != null) ? bLegSuffix : "") + " - " + 
             leg2 + 
             ((sLegSuffix != null) ? sLegSuffix : "");
      
   }
   
   /**
    * For a close with symbol A this returns "(A Leg - A Leg close)".
    */
   private String describeLeg(ComboLeg leg) {
      String description = leg.getSecurity().getSymbol() + " Leg";
      if(this.isClose())
      {
         description = "(" + description + " - " + description + " close)";
      }
      return description;            
   }
   
   /**
    * Fills in each leg's ratio from the combo price and the matching
    * leg price, unless some leg already has a ratio.
    */
   public void fixLegRatios(ComboLegs comboDetails)
   {
      // Without a price, priceValue would still be its default of 1, so the ratios would mean
      // nothing.
      if(priceText == null || comboDetails.getLegCount() == 0)
      {
         return; // can't calculate ratios w/o a price or legs
      }

      // If any leg already has an explicit numerator or denominator, no leg is changed at all.
      for(Iterator it = legs.iterator(); it.hasNext(); )
      {
         Leg legNow = (Leg)it.next();
         if(legNow.hasNumerator()) // a ratio is already set
         {
            return; // leave as is
         }
      }
      
      for(Iterator it = legs.iterator(); it.hasNext(); )
      {
         Leg legNow = (Leg)it.next();
         // Legs are matched to quote details by leg id. A leg with no match is logged and skipped,
         // so the other legs still get updated.
         ComboLeg fixLeg = comboDetails.findLeg(legNow.getLegId());

         if(fixLeg == null) 
         {   
            StringUtils.logWarning("In fixLegQuoteMultDiv, leg not found for " + legNow);
            continue;
         }

         legNow.updateRatio(priceValue, fixLeg.getPrice());
      }

   }

   /**
    * Prints true when the parsed copy's toString equals the original's. This holds because
    * toString never prints the computed ratio texts, which parsing cannot restore.
    */
   public static void main(String[] args) {
      
      Combo combo = new Combo();
      combo.setAction(CLOSE_ACTION);
      combo.setQuantity(1);
      
      Leg leg = new Leg(3);
      leg.setMultiplier(4);
      leg.setSide('1');
      leg.setNumerator("5.0");
      leg.setDenominator("6.0");
      combo.addLeg(leg);
      
      Leg leg2 = new Leg(7);
      leg2.setMultiplier(8);
      leg2.setSide('2');
      leg2.setDenominator("10.0");
      combo.addLeg(leg2);
      
      String orig = combo.toString();
      String ser = combo.serialize();
      
      Combo copy = new Combo();
      Combo.parseInto(ser, copy);
      
      String retrieved = copy.toString();
      System.out.println(orig);
      System.out.println(retrieved);
      System.out.println(ser);
      System.out.println(orig.equals(retrieved));
   }
   
}
