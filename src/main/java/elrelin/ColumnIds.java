/*
 * Names the ColumnIdEnum values under constant fields and maps numeric column ids back to those
 * values. Static initialisers run in textual order: idMap's initializer first, then the
 * comparable-bond aliases, then the static block, which fills idMap from every enum value and
 * assigns the *_COLUMN constants. Each field refers to the enum value itself, so two fields for
 * the same value, such as ASK_PRICE and ASK_PRICE_COLUMN, are equal under ==. isStrikeColumn
 * gathers the strike-like price columns in one place.
 */
package elrelin;

import java.util.HashMap;

public class ColumnIds {
   /**
    * Maps a boxed Integer column id to its ColumnIdEnum. If two enum values shared a colId, the
    * later one in values() order would replace the earlier, and fromColId would return only that
    * one.
    */
   private static final HashMap idMap = new HashMap();
   /**
    * Marker for an absent index; -1 can never be a valid 0-based list position.
    */
   static final int NO_INDEX = -1;
   /**
    * The *_COLUMN fields from here through UNDERWRITER_COLUMN are blank finals, so the compiler
    * requires the static block below to assign each of them exactly once.
    */
   public static final ColumnIdEnum INVALID_COLUMN;
   /**
    * ResizableScrollPane skips its deferred second layout pass for a selector on this column.
    */
   public static final ColumnIdEnum EXCHANGE_COLUMN;
   /**
    * ColumnIdComparator compares against this by identity and places it ahead of every other
    * column, whatever its numeric id.
    */
   public static final ColumnIdEnum UNDERLYING_COLUMN;
   public static final ColumnIdEnum EXPIRY_COLUMN;
   /**
    * One of the columns isStrikeColumn accepts, along with the front, back and third strike
    * columns and the knockout price column.
    */
   public static final ColumnIdEnum STRIKE_COLUMN;
   public static final ColumnIdEnum RIGHT_COLUMN;
   public static final ColumnIdEnum CURRENCY_COLUMN;
   public static final ColumnIdEnum PRIMARY_EXCH_COLUMN;
   public static final ColumnIdEnum LOCAL_SYMBOL_COLUMN;
   public static final ColumnIdEnum AGG_GROUP_COLUMN;
   public static final ColumnIdEnum TOTAL_COLUMN;
   public static final ColumnIdEnum MULTIPLIER_COLUMN;
   public static final ColumnIdEnum TRADING_CLASS_COLUMN;
   public static final ColumnIdEnum STRATEGY_COLUMN;
   public static final ColumnIdEnum FRONT_COLUMN;
   public static final ColumnIdEnum BACK_COLUMN;
   public static final ColumnIdEnum DURATION_COLUMN;
   public static final ColumnIdEnum MONTH_COLUMN;
   public static final ColumnIdEnum FRONT_STRIKE_COLUMN;
   public static final ColumnIdEnum BACK_STRIKE_COLUMN;
   public static final ColumnIdEnum THIRD_STRIKE_COLUMN;
   public static final ColumnIdEnum THIRD_MONTH_COLUMN;
   public static final ColumnIdEnum LEG_COUNT_COLUMN;
   public static final ColumnIdEnum FRONT_RIGHT_COLUMN;
   public static final ColumnIdEnum BACK_RIGHT_COLUMN;
   public static final ColumnIdEnum CUSIP_COLUMN;
   public static final ColumnIdEnum COUPON_COLUMN;
   public static final ColumnIdEnum CONVERTIBLE_COLUMN;
   public static final ColumnIdEnum CONTRACT_MONTH_COLUMN;
   public static final ColumnIdEnum MATURITY_COLUMN;
   public static final ColumnIdEnum ISSUE_COLUMN;
   public static final ColumnIdEnum TYPE_COLUMN;
   public static final ColumnIdEnum NAME_COLUMN;
   public static final ColumnIdEnum FAMILY_COLUMN;
   public static final ColumnIdEnum MORE_CONTRACT_INFO_COLUMN;
   public static final ColumnIdEnum NEWS_SOURCE_COLUMN;
   public static final ColumnIdEnum NEWS_TYPE_COLUMN;
   public static final ColumnIdEnum NEWS_CATEGORY_COLUMN;
   public static final ColumnIdEnum LAST_PRICE_COLUMN;
   public static final ColumnIdEnum LAST_SIZE_COLUMN;
   /**
    * Refers to LAST_TRADE_DATE, while the bond-table alias LAST_TRADE_TIME_COLUMN below refers to
    * a different enum value, LAST_TRADE_TIME.
    */
   public static final ColumnIdEnum LAST_TRADE_DATE_COLUMN;
   public static final ColumnIdEnum YTW_COLUMN;
   public static final ColumnIdEnum BOND_NAME_COLUMN;
   public static final ColumnIdEnum BOND_TYPE_COLUMN;
   public static final ColumnIdEnum WATCH_LIST_COLUMN;
   public static final ColumnIdEnum DEBT_CLASS_COLUMN;
   public static final ColumnIdEnum WATCH_LIST_TYPE_COLUMN;
   public static final ColumnIdEnum ORGANIZATION_TYPE_COLUMN;
   public static final ColumnIdEnum RATING_COLUMN;
   public static final ColumnIdEnum STATE_CODE_COLUMN;
   /**
    * BID_PRICE_COLUMN through ASK_SIZE_COLUMN name the same four enum values as the BID_PRICE,
    * BID_SIZE, ASK_PRICE and ASK_SIZE aliases below.
    */
   public static final ColumnIdEnum BID_PRICE_COLUMN;
   public static final ColumnIdEnum BID_SIZE_COLUMN;
   public static final ColumnIdEnum ASK_PRICE_COLUMN;
   public static final ColumnIdEnum ASK_SIZE_COLUMN;
   public static final ColumnIdEnum RFQ_SUBMIT_COLUMN;
   public static final ColumnIdEnum ISSUER_COLUMN;
   /**
    * Counted as a strike column by isStrikeColumn.
    */
   public static final ColumnIdEnum KNOCKOUT_PRICE_COLUMN;
   public static final ColumnIdEnum REBATE_PRESENT_COLUMN;
   public static final ColumnIdEnum MARKETING_NAME_COLUMN;
   public static final ColumnIdEnum SHORT_NAME_COLUMN;
   public static final ColumnIdEnum TRADABLE_COLUMN;
   public static final ColumnIdEnum DIVIDEND_PROTECTION_COLUMN;
   public static final ColumnIdEnum UNDERWRITER_COLUMN;
   // The columns of the comparable bonds table.
   public static final ColumnIdEnum ASK_PRICE = ColumnIdEnum.ASK_PRICE;
   /**
    * Unlike the blank finals above, these aliases are set where they are declared, and that runs
    * before the static block because static initialisers execute in textual order.
    */
   public static final ColumnIdEnum ASK_SIZE = ColumnIdEnum.ASK_SIZE;
   public static final ColumnIdEnum ASK_YIELD = ColumnIdEnum.ASK_YIELD;
   public static final ColumnIdEnum BID_PRICE = ColumnIdEnum.BID_PRICE;
   public static final ColumnIdEnum BID_SIZE = ColumnIdEnum.BID_SIZE;
   public static final ColumnIdEnum BID_YIELD = ColumnIdEnum.BID_YIELD;
   public static final ColumnIdEnum CALL_DATE = ColumnIdEnum.CALL_DATE;
   /**
    * COUPON, CUSIP, MATURITY and LAST_PRICE here are the same objects as COUPON_COLUMN,
    * CUSIP_COLUMN, MATURITY_COLUMN and LAST_PRICE_COLUMN.
    */
   public static final ColumnIdEnum COUPON = ColumnIdEnum.COUPON;
   public static final ColumnIdEnum CUSIP = ColumnIdEnum.CUSIP;
   public static final ColumnIdEnum DESCRIPTION = ColumnIdEnum.DESCRIPTION;
   public static final ColumnIdEnum FITCH_RATING = ColumnIdEnum.FITCH_RATING;
   public static final ColumnIdEnum INSURED = ColumnIdEnum.INSURED;
   public static final ColumnIdEnum LAST_PRICE = ColumnIdEnum.LAST_PRICE;
   /**
    * The only alias with a _COLUMN suffix; it names LAST_TRADE_TIME, which has no *_COLUMN field
    * of its own above.
    */
   public static final ColumnIdEnum LAST_TRADE_TIME_COLUMN = ColumnIdEnum.LAST_TRADE_TIME;
   public static final ColumnIdEnum MATURITY = ColumnIdEnum.MATURITY;
   public static final ColumnIdEnum MOODYS_RATING = ColumnIdEnum.MOODYS_RATING;
   public static final ColumnIdEnum SP_RATING = ColumnIdEnum.SP_RATING;
   public static final ColumnIdEnum STATE = ColumnIdEnum.STATE;
   public static final ColumnIdEnum TAX_STATUS = ColumnIdEnum.TAX_STATUS;
   public static final ColumnIdEnum TRADE_HISTORY = ColumnIdEnum.TRADE_HISTORY;

   /**
    * Looks up the boxed id in idMap and returns null for an id that no enum value carries, so
    * callers must check the result. For any value v, fromColId(v.colId()) returns v unless another
    * value shares its id.
    */
   public static ColumnIdEnum fromColId(int colId) {
      return (ColumnIdEnum)idMap.get(colId);
   }

   /**
    * Returns true for STRIKE, KNOCKOUT_PRICE, FRONT_STRIKE, BACK_STRIKE and THIRD_STRIKE and false
    * for every other column, including null, since each test is an identity comparison. Example:
    * BACK_STRIKE_COLUMN passes the fourth test and returns true, while EXPIRY_COLUMN falls through
    * to the last comparison and returns false. When Contract2.modeFlag is nonzero, only STRIKE is
    * accepted.
    */
   public static boolean isStrikeColumn(ColumnIdEnum column) {
      if (Contract2.modeFlag == 0) {
         if (column == ColumnIdEnum.STRIKE) {
            return true;
         }

         if (column == ColumnIdEnum.KNOCKOUT_PRICE) {
            return true;
         }

         if (column == ColumnIdEnum.FRONT_STRIKE) {
            return true;
         }

         if (column == ColumnIdEnum.BACK_STRIKE) {
            return true;
         }

         if (column == ColumnIdEnum.THIRD_STRIKE) {
            return true;
         }

         return column == ColumnIdEnum.KNOCKOUT_PRICE;
      }

      return column == ColumnIdEnum.STRIKE;
   }

   static {
      // The loop works here only because idMap's initializer sits above this block; moving that
      // field below it would leave the map null at this point.
      for (ColumnIdEnum column : ColumnIdEnum.values()) {
         idMap.put(column.colId(), column);
      }

      // Each assignment reads an enum constant that already exists, so the order of these lines
      // among themselves doesn't matter.
      INVALID_COLUMN = ColumnIdEnum.INVALID;
      EXCHANGE_COLUMN = ColumnIdEnum.EXCHANGE;
      UNDERLYING_COLUMN = ColumnIdEnum.UNDERLYING;
      EXPIRY_COLUMN = ColumnIdEnum.EXPIRY;
      STRIKE_COLUMN = ColumnIdEnum.STRIKE;
      RIGHT_COLUMN = ColumnIdEnum.RIGHT;
      CURRENCY_COLUMN = ColumnIdEnum.CURRENCY;
      PRIMARY_EXCH_COLUMN = ColumnIdEnum.PRIMARY_EXCH;
      LOCAL_SYMBOL_COLUMN = ColumnIdEnum.LOCAL_SYMBOL;
      AGG_GROUP_COLUMN = ColumnIdEnum.AGG_GROUP;
      TOTAL_COLUMN = ColumnIdEnum.TOTAL;
      MULTIPLIER_COLUMN = ColumnIdEnum.MULTIPLIER;
      TRADING_CLASS_COLUMN = ColumnIdEnum.TRADING_CLASS;
      STRATEGY_COLUMN = ColumnIdEnum.STRATEGY;
      FRONT_COLUMN = ColumnIdEnum.FRONT;
      BACK_COLUMN = ColumnIdEnum.BACK;
      DURATION_COLUMN = ColumnIdEnum.DURATION;
      MONTH_COLUMN = ColumnIdEnum.MONTH;
      FRONT_STRIKE_COLUMN = ColumnIdEnum.FRONT_STRIKE;
      BACK_STRIKE_COLUMN = ColumnIdEnum.BACK_STRIKE;
      THIRD_STRIKE_COLUMN = ColumnIdEnum.THIRD_STRIKE;
      THIRD_MONTH_COLUMN = ColumnIdEnum.THIRD_MONTH;
      LEG_COUNT_COLUMN = ColumnIdEnum.LEG_COUNT;
      FRONT_RIGHT_COLUMN = ColumnIdEnum.FRONT_RIGHT;
      BACK_RIGHT_COLUMN = ColumnIdEnum.BACK_RIGHT;
      CUSIP_COLUMN = ColumnIdEnum.CUSIP;
      COUPON_COLUMN = ColumnIdEnum.COUPON;
      CONVERTIBLE_COLUMN = ColumnIdEnum.CONVERTIBLE;
      CONTRACT_MONTH_COLUMN = ColumnIdEnum.CONTRACT_MONTH;
      MATURITY_COLUMN = ColumnIdEnum.MATURITY;
      ISSUE_COLUMN = ColumnIdEnum.ISSUE;
      TYPE_COLUMN = ColumnIdEnum.TYPE;
      NAME_COLUMN = ColumnIdEnum.NAME;
      FAMILY_COLUMN = ColumnIdEnum.FAMILY;
      MORE_CONTRACT_INFO_COLUMN = ColumnIdEnum.MORE_CONTRACT_INFO;
      NEWS_SOURCE_COLUMN = ColumnIdEnum.NEWS_SOURCE;
      NEWS_TYPE_COLUMN = ColumnIdEnum.NEWS_TYPE;
      NEWS_CATEGORY_COLUMN = ColumnIdEnum.NEWS_CATEGORY;
      LAST_PRICE_COLUMN = ColumnIdEnum.LAST_PRICE;
      LAST_SIZE_COLUMN = ColumnIdEnum.LAST_SIZE;
      LAST_TRADE_DATE_COLUMN = ColumnIdEnum.LAST_TRADE_DATE;
      YTW_COLUMN = ColumnIdEnum.YTW;
      BOND_NAME_COLUMN = ColumnIdEnum.BOND_NAME;
      BOND_TYPE_COLUMN = ColumnIdEnum.BOND_TYPE;
      WATCH_LIST_COLUMN = ColumnIdEnum.WATCH_LIST;
      DEBT_CLASS_COLUMN = ColumnIdEnum.DEBT_CLASS;
      WATCH_LIST_TYPE_COLUMN = ColumnIdEnum.WATCH_LIST_TYPE;
      ORGANIZATION_TYPE_COLUMN = ColumnIdEnum.ORGANIZATION_TYPE;
      RATING_COLUMN = ColumnIdEnum.RATING;
      STATE_CODE_COLUMN = ColumnIdEnum.STATE_CODE;
      BID_PRICE_COLUMN = ColumnIdEnum.BID_PRICE;
      BID_SIZE_COLUMN = ColumnIdEnum.BID_SIZE;
      ASK_PRICE_COLUMN = ColumnIdEnum.ASK_PRICE;
      ASK_SIZE_COLUMN = ColumnIdEnum.ASK_SIZE;
      RFQ_SUBMIT_COLUMN = ColumnIdEnum.RFQ_SUBMIT;
      ISSUER_COLUMN = ColumnIdEnum.ISSUER;
      KNOCKOUT_PRICE_COLUMN = ColumnIdEnum.KNOCKOUT_PRICE;
      REBATE_PRESENT_COLUMN = ColumnIdEnum.REBATE_PRESENT;
      MARKETING_NAME_COLUMN = ColumnIdEnum.MARKETING_NAME;
      SHORT_NAME_COLUMN = ColumnIdEnum.SHORT_NAME;
      TRADABLE_COLUMN = ColumnIdEnum.TRADABLE;
      DIVIDEND_PROTECTION_COLUMN = ColumnIdEnum.DIVIDEND_PROTECTION;
      UNDERWRITER_COLUMN = ColumnIdEnum.UNDERWRITER;
   }
}
