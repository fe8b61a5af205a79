/*
 * Value object for a sample contract made of an underlying symbol, an exchange and a currency,
 * optionally keeping the contract it was built from. Equality compares the three strings
 * null-safely and ignores the source contract, while the hash uses only the underlying, so equal
 * objects always hash alike.
 */
package feature.search.local.loader;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class SampleContract implements DontObfuscate {
  private String m_underlying;
  private String m_exchange;
  private String m_currency;

  /**
   * Transient, so it is not kept by Java serialization and is null after deserialization, as it is
   * for every constructor except the contract one.
   */
  private transient elrelin.Contract sourceContract;

  /**
   * Leaves every field null; hashCode then needs a non-null underlying to be set by other means.
   */
  public SampleContract() {
  }

  public SampleContract(String underlying, String exchange) {
    // Uses an empty currency rather than null.
    this(underlying, exchange, "");
  }

  public SampleContract(String underlying, String exchange, String currency) {
    m_underlying = underlying;
    m_exchange = exchange;
    m_currency = currency;
    sourceContract = null;
  }

  public SampleContract(elrelin.Contract contract) {
    m_underlying = contract.getFullSymbol();
    m_exchange = contract.getExchange();
    // Only a Contract2 supplies a currency; any other contract leaves it null.
    m_currency = contract instanceof elrelin.Contract2 ? ((elrelin.Contract2)contract).getCurrencyCode() : null;
    sourceContract = contract;
  }

  public String getUnderlying() {
    return m_underlying;
  }

  public String getExchange() {
    return m_exchange;
  }

  public String getCurrency() {
    return m_currency;
  }

  public elrelin.Contract getSourceContract() {
    return sourceContract;
  }

  @Override public boolean equals(Object obj) {
    if (obj == this)
      return true;
    if (!(obj instanceof SampleContract))
      return false;
    SampleContract other = (SampleContract)obj;
    return StringUtils.equalsSafe(m_underlying, other.getUnderlying()) && StringUtils.equalsSafe(m_exchange, other.getExchange())
        && StringUtils.equalsSafe(m_currency, other.getCurrency());
  }

  @Override public int hashCode() {
    return m_underlying.hashCode();
  }

  @Override public String toString() {
    // For example, underlying "ABC", exchange "XYZ" and currency "USD" give
    // "SampleContract:ABC@XYZ (USD)".
    return "SampleContract:" + m_underlying + "@" + m_exchange + " (" + m_currency + ')';
  }

}
