/*
 * Describes each fundamentals ratio field and keeps a static registry from tag to field. A field
 * holds its tag, display format, order manager, tab group, localized texts and two prebuilt HTML
 * labels. Each constructor call ends by registering the new field, so the constants built in the
 * static block are found by tag once the class is initialized. labelFor maps a key, with or
 * without the frozen suffix, to one of the two prebuilt labels. The public static frozen flag is
 * read at call time by the listener, value, format and subscriber code of this package to choose
 * its branches.
 */
package feature.company.ratios;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.common.tag.StringTag;

public class RatiosHtml {
   /**
    * Suffix on a field key that selects the frozen label.
    */
   public static final String FROZEN_SUFFIX = ";FROZEN";

   /**
    * Maps a tag to its field. It must stay declared above the static block at the end, because
    * each constructor there registers into it and would otherwise meet a null map.
    */
   private static final Map FIELDS_BY_TAG = new HashMap();
   /**
    * Holds the tags reportUnexpected has already logged; it only grows, so a tag is logged at most
    * once while the class is loaded.
    */
   private static final Set REPORTED_TAGS = new HashSet();
   /**
    * Each constant is assigned in the static block at the end of the class.
    */
   public static final RatiosHtml LATEST_ADATE;
   public static final RatiosHtml CURRENCY;
   public static final RatiosHtml NPRICE;
   public static final RatiosHtml FIELD_RE;
   public static final RatiosHtml FIELD_GE;
   public static final RatiosHtml EPS_TREND_GROWTH;
   public static final RatiosHtml PE_EXCL_XOR;
   public static final RatiosHtml Q_QUICK_RATI;
   public static final RatiosHtml FIELD_PE;
   public static final RatiosHtml FIELD_QE;
   public static final RatiosHtml FIELD_TE;
   public static final RatiosHtml N_HIGH;
   public static final RatiosHtml N_LOW;
   public static final RatiosHtml P_DATE;
   public static final RatiosHtml FIELD_R;
   public static final RatiosHtml FIELD_S;
   public static final RatiosHtml FIELD_T;
   public static final RatiosHtml FIELD_U;
   public static final RatiosHtml FIELD_V;
   public static final RatiosHtml FIELD_W;
   public static final RatiosHtml FIELD_X;
   public static final RatiosHtml FIELD_Y;
   public static final RatiosHtml FIELD_Z;
   public static final RatiosHtml APE_NORM;
   public static final RatiosHtml FIELD_B;
   public static final RatiosHtml FIELD_SE;
   public static final RatiosHtml FIELD_D;
   public static final RatiosHtml Q_CUR_RATIO;
   public static final RatiosHtml FIELD_F;
   public static final RatiosHtml FIELD_G;
   public static final RatiosHtml TTM_PAY_RAT;
   public static final RatiosHtml FIELD_I;
   public static final RatiosHtml TTM_EBITD;
   public static final RatiosHtml TTM_EBT;
   public static final RatiosHtml FIELD_L;
   public static final RatiosHtml FIELD_M;
   public static final RatiosHtml ANIAC_NORM;
   public static final RatiosHtml FIELD_O;
   public static final RatiosHtml FIELD_P;
   public static final RatiosHtml FIELD_Q;
   public static final RatiosHtml FIELD_R2;
   public static final RatiosHtml FIELD_S2;
   public static final RatiosHtml FIELD_T2;
   public static final RatiosHtml REV_CHNG_YR;
   public static final RatiosHtml FIELD_V2;
   public static final RatiosHtml REV_TREND_GR;
   public static final RatiosHtml EPS_CHNG_YR;
   public static final RatiosHtml TTM_EPS_CHG;
   public static final RatiosHtml DIV_GR_PCT;
   public static final RatiosHtml FIELD_AB;
   private static final String EMPTY_TAG = "";
   private static final String EMPTY_LABEL = "";
   /**
    * Serves as the registry key and as the text of actionTag.
    */
   private final String tag;
   private final ActionTag actionTag;
   /**
    * Defaults to actionTag when no tag is given; the title falls back to its text.
    */
   private final ActionTag fallbackTag;
   /**
    * Holds the localized text looked up by tag; title and description use the same lookup but fall
    * back to tag texts when it is empty.
    */
   private final String label;
   private final String title;
   private final String description;
   private final TabGroup tabGroup;
   private final FlagBits format;
   private final OrderManager orderManager;
   /**
    * Both HTML labels are built once in the constructor, and labelFor hands out these strings
    * rather than rebuilding them.
    */
   private final String htmlLabel;
   /**
    * Holds the label with the frozen prefix; labelFor returns it for keys carrying the frozen
    * suffix.
    */
   private String frozenHtmlLabel;
   /**
    * Public and mutable, and false by default; callers read it on each call, so a change affects
    * every later call.
    */
   public static boolean frozen;

   public String getTag() {
      return tag;
   }

   /**
    * A StringTag built from the field's own tag.
    */
   public ActionTag getActionTag() {
      return actionTag;
   }

   /**
    * Never null, because the constructor substitutes actionTag.
    */
   public ActionTag getFallbackTag() {
      return fallbackTag;
   }

   public TabGroup getTabGroup() {
      return tabGroup;
   }

   public FlagBits getFormat() {
      return format;
   }

   public OrderManager getOrderManager() {
      return orderManager;
   }

   public String getLabel() {
      return label;
   }

   public String getTitle() {
      return title;
   }

   public String getDescription() {
      return description;
   }

   public String getHtmlLabel() {
      return htmlLabel;
   }

   public RatiosHtml getSelf() {
      return this;
   }

   public String getFrozenHtmlLabel() {
      return frozenHtmlLabel;
   }

   /**
    * Uses TabGroup.NONE, so neither built label carries a period part.
    */
   public RatiosHtml(String tag, OrderManager orderManager, FlagBits format) {
      this(tag, orderManager, format, TabGroup.NONE);
   }

   /**
    * Passes no fallback tag, so fallbackTag ends up equal to actionTag.
    */
   public RatiosHtml(String tag, OrderManager orderManager, FlagBits format, TabGroup tabGroup) {
      this(tag, (ActionTag)null, orderManager, format, tabGroup);
   }

   /**
    * Order matters here: label and tabGroup must be assigned before buildHtml runs, and register
    * comes last so the registry only ever receives a field whose fields are all assigned.
    */
   public RatiosHtml(String tag, ActionTag fallbackTag, OrderManager orderManager, FlagBits format, TabGroup tabGroup) {
      this.tag = tag;
      this.format = format;
      this.tabGroup = tabGroup;
      this.orderManager = orderManager;
      // The tag's own ActionTag, used as the default fallback and as the description's fallback.
      this.actionTag = new StringTag(this.tag);
      this.fallbackTag = fallbackTag != null ? fallbackTag : this.actionTag;
      this.label = Language.getString("" + tag);
      String text = Language.getString("" + tag);
      // Empty localized text makes the title fall back to the fallback tag's text and the
      // description to actionTag's text.
      this.title = StringUtils.isNotEmpty(text) ? text : this.getFallbackTag().getText();
      this.description = StringUtils.isNotEmpty(text) ? text : this.actionTag.getText();
      this.htmlLabel = this.buildHtml(false);
      this.frozenHtmlLabel = this.buildHtml(true);
      register(this);
   }

   private String buildHtml(boolean frozenLabel) {
      // With frozenLabel true and a tab group other than NONE, the result is "<html>", the
      // FROZEN_PREFIX text, the label, the PERIOD text, ": ", the group's tag text and "</html>";
      // with NONE the period part is left out.
      return "<html>" + (frozenLabel ? ActionTags.FROZEN_PREFIX.getText() + "" : "") + this.label + (this.tabGroup != TabGroup.NONE ? "" + ActionTags.PERIOD.getText() + ": " + this.tabGroup.getTag().getText() : "") + "</html>";
   }

   @Override
   public String toString() {
      return "Field [" + this.tag + "/" + this.actionTag + "]";
   }

   public static String labelFor(String key) {
      // Uses the same text as FROZEN_SUFFIX. Example: "NHIG;FROZEN" finds it at index 4, looks up
      // "NHIG" and returns that field's frozen label, while "NHIG" alone returns the plain label.
      // A match at index 0 is not taken as a suffix, so the whole key is looked up. Unknown tags
      // give null, and a null key throws from indexOf.
      int suffixIndex = key.indexOf(";FROZEN");
      RatiosHtml field = suffixIndex > 0 ? find(key.substring(0, suffixIndex)) : find(key);
      return field != null ? (suffixIndex > 0 ? field.getFrozenHtmlLabel() : field.getHtmlLabel()) : null;
   }

   /** The same as labelFor: the fixed HTML label of a field key, or null for an unknown key. */
   public static String lookup(String key) {
      return labelFor(key);
   }

   private static void register(RatiosHtml field) {
      // HashMap.put replaces a field already stored under the same tag, so find returns the last
      // one constructed with that tag.
      FIELDS_BY_TAG.put(field.getTag(), field);
   }

   public static boolean isKnown(String tag) {
      return FIELDS_BY_TAG.containsKey(tag);
   }

   /**
    * Returns null for a tag no field was constructed with.
    */
   public static RatiosHtml find(String tag) {
      return (RatiosHtml)FIELDS_BY_TAG.get(tag);
   }

   public static void reportUnexpected(String tag, String value) {
      // Set.add is true only for a tag not yet seen, so a repeated unexpected tag is logged once.
      if (REPORTED_TAGS.add(tag)) {
         StringUtils.log("Unexpected fundamentals tag:" + tag + "" + value);
      }
   }

   static {
      // The constructors run and register in this order; where two fields share a tag, the later
      // one wins in FIELDS_BY_TAG. Fields built without a tab group, like this one, get
      // TabGroup.NONE.
      LATEST_ADATE = new RatiosHtml("LATESTADATE", OrderManager.DEFAULT, FlagBits.SCALED_FORMAT);
      CURRENCY = new RatiosHtml("CURRENCY", OrderManager.DEFAULT, FlagBits.CURRENCY_FORMAT);
      NPRICE = new RatiosHtml("NPRICE", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT);
      // Passes an ActionTag as fallback, so an empty localized text makes the title come from that
      // tag instead of the field's own.
      FIELD_RE = new RatiosHtml("", ActionTags.PRICE_RATIO, OrderManager.DEFAULT, FlagBits.RATIO_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_GE = new RatiosHtml("", ActionTags.PRICE_LEVEL, OrderManager.DEFAULT, FlagBits.PRICE_FORMAT, TabGroup.NONE);
      EPS_TREND_GROWTH = new RatiosHtml("EPSTRENDGR", ActionTags.EPS_TREND_GROWTH, OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.GROWTH_TREND);
      PE_EXCL_XOR = new RatiosHtml("PEEXCLXOR", ActionTags.PE_EXCL_XOR, OrderManager.DEFAULT, FlagBits.RATIO_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      Q_QUICK_RATI = new RatiosHtml("QQUICKRATI", OrderManager.DEFAULT, FlagBits.MULTIPLY_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_PE = new RatiosHtml("", ActionTags.PLAIN_VALUE, OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      // Built as InvertedRatiosHtml and given INVERSE_FORMAT, whose isInverted returns true.
      FIELD_QE = new InvertedRatiosHtml("", ActionTags.INVERSE_RATIO, OrderManager.DEFAULT, FlagBits.INVERSE_FORMAT, TabGroup.NONE);
      FIELD_TE = new RatiosHtml("", ActionTags.GROWTH_RATE, OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      N_HIGH = new RatiosHtml("NHIG", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.PRICE_RANGE);
      N_LOW = new RatiosHtml("NLOW", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.PRICE_RANGE);
      P_DATE = new RatiosHtml("PDATE", OrderManager.DEFAULT, FlagBits.SCALED_FORMAT);
      FIELD_R = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.CURRENT);
      FIELD_S = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_T = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.SHARE_FORMAT, TabGroup.ANNUAL);
      FIELD_U = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_V = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_W = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_X = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_Y = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      // The only field in this block that uses OrderManager.ALTERNATE.
      FIELD_Z = new RatiosHtml("", OrderManager.ALTERNATE, FlagBits.PLAIN_FORMAT, TabGroup.NONE);
      APE_NORM = new RatiosHtml("APENORM", OrderManager.DEFAULT, FlagBits.MULTIPLY_FORMAT, TabGroup.ANNUAL);
      FIELD_B = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.RATIO_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_SE = new RatiosHtml("", ActionTags.VALUATION_RATIO, OrderManager.DEFAULT, FlagBits.RATIO_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_D = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.RATIO_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      Q_CUR_RATIO = new RatiosHtml("QCURRATIO", OrderManager.DEFAULT, FlagBits.MULTIPLY_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_F = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.MULTIPLY_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      FIELD_G = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.MULTIPLY_FORMAT, TabGroup.MOST_RECENT_QUARTER);
      TTM_PAY_RAT = new RatiosHtml("TTMPAYRAT", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_I = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      TTM_EBITD = new RatiosHtml("TTMEBITD", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      TTM_EBT = new RatiosHtml("TTMEBT", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_L = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_M = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.ANNUAL);
      ANIAC_NORM = new RatiosHtml("ANIACNORM", OrderManager.DEFAULT, FlagBits.PERCENT_FORMAT, TabGroup.ANNUAL);
      FIELD_O = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_P = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_Q = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_R2 = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.INTERIM);
      FIELD_S2 = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      FIELD_T2 = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      REV_CHNG_YR = new RatiosHtml("REVCHNGYR", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.YEAR_OVER_YEAR);
      FIELD_V2 = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TRAILING_TWELVE_MONTHS);
      REV_TREND_GR = new RatiosHtml("REVTRENDGR", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.GROWTH_TREND);
      EPS_CHNG_YR = new RatiosHtml("EPSCHNGYR", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.YEAR_OVER_YEAR);
      TTM_EPS_CHG = new RatiosHtml("TTMEPSCHG", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.TTM_OVER_TTM);
      DIV_GR_PCT = new RatiosHtml("DIVGRPCT", OrderManager.DEFAULT, FlagBits.DIVIDE_FORMAT, TabGroup.DIVIDEND_GROWTH);
      FIELD_AB = new RatiosHtml("", OrderManager.DEFAULT, FlagBits.PLAIN_FORMAT, TabGroup.PRICE_RANGE);
   }
}
