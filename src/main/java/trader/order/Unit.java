/*
 * An enumeration of two value units on top of TwsEnum. PERCENT has code 100 and name "%", and
 * AMOUNT has code 0 and name "amt"; each constant's subclass supplies parse and format. Lookups by
 * code or name search ALL and pass AMOUNT as the default. readResolve maps a deserialized instance
 * back through ofCode, keeping identity checks such as unit == AMOUNT meaningful.
 */
package trader.order;

import javax.swing.JComponent;

import jclient.Instrument2;

import jfix.TwsEnum;

import jmarketrules.MarketRuleContext;

import mivalia.INative;
import mivalia.IReadResolvable;

import trader.common.TraderException;

public abstract class Unit extends TwsEnum implements IReadResolvable, INative {
   public static final Unit PERCENT;
   public static final Unit AMOUNT;
   public static final Unit[] ALL;

   static {
      // the constants' constructors declare a checked exception; rethrow it unchecked
      try {
         PERCENT = new Unit$1(100, "%");
         AMOUNT = new Unit$2(0, "amt");
         ALL = new Unit[] { AMOUNT, PERCENT };
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static Unit ofCode(int code) {
      return (Unit)lookupByCode(ALL, AMOUNT, code);
   }

   public static Unit ofName(String name) {
      return (Unit)lookupByName(ALL, AMOUNT, name);
   }

   public abstract double parse(String text, MarketRuleContext context, JComponent caller, Instrument2 instrument) throws TraderException;

   public abstract String format(double value, MarketRuleContext context, Instrument2 instrument);

   private Unit() {
      this(-1, null);
   }

   private Unit(int code, String name) {
      super(code, name);
   }

   /**
    * A null unit or AMOUNT returns s unchanged. Otherwise the unit's text is appended, with a null
    * s becoming "0", so withUnit(null, PERCENT) gives "0" followed by PERCENT's text.
    */
   public static String withUnit(String s, Unit unit) {
      String result;
      if (unit == null)
         result = s;
      else if (unit == AMOUNT)
         result = s;
      else {
         result = new StringBuilder().append(s != null ? s : "0").append(unit.toString()).toString();
      }
      return result;
   }

   @Override
   public Object readResolve() {
      return ofCode(this.getId());
   }

   /** The value as text in the unit: a percent gets its sign; Double.MAX_VALUE gives an empty text. */
   public static String format(double value, Unit unit) {
      return value == Double.MAX_VALUE ? "" : withUnit(String.valueOf(value), unit);
   }

   public static Unit findByKey(String s) {
      // Reads back what toKeyString writes, the id as decimal text. A non-numeric key throws
      // NumberFormatException.
      return ofCode(Integer.parseInt(s));
   }

   public String toKeyString() {
      return new StringBuilder().append("").append(this.getId()).toString();
   }

   /**
    * The constructor the constant subclasses call; the third argument is ignored.
    */
   Unit(int code, String name, Unit$1 unused) {
      this(code, name);
   }

   /**
    * The unchecked cast to T lets any Throwable leave without a throws clause, and the
    * RuntimeException return type lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
