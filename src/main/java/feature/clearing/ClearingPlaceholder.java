/*
 * A "<Select>" placeholder entry with state code 6 and no spec name, which matches only other
 * placeholders.
 */
package feature.clearing;

import ji18n.Language;

public class ClearingPlaceholder extends ClearingAccount2 implements Level1Data
{
  public static final String SELECT_LABEL = "<" + Language.get("Select") + ">";

  @Override
  public int getStateCode() {
    return 6;
  }


  @Override
  public String getSpecName()
  {
    return null;
  }


  public ClearingPlaceholder()
  {
    super(SELECT_LABEL, false, true);
  }

  @Override
  public String getDisplayName()
  {
    return SELECT_LABEL;
  }

  @Override
  public QuoteRequest toRow(boolean needChars)
  {
    // The state text is sent only when needChars is set; the code 6 matches getStateCode.
    return new QuoteRequest(needChars ? super.getStateText() : "", 6);
  }

  @Override
  public boolean isSameAs(ClearingAccount2 pc)
  {
      boolean embedded = ClearingOption.strictMode;
      boolean embeddedReturn = (pc instanceof ClearingPlaceholder);
      // Strict mode checks only the type; otherwise the base comparison must agree as well.
      boolean result = embedded ? embeddedReturn : (!embeddedReturn ? false : super.isSameAs(pc));
      if (embedded) {
          return result;
      }
      return result ? true : false;
  }
}
