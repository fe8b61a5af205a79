/*
 * Fetches company fundamentals for a contract through a paced request queue and caches the parsed
 * results by integer key. fetch rejects known non-stock contracts, answers from the cache when the
 * cached entry resolves a value for the asked data type, and otherwise submits a new request. The
 * paced base later calls processResponse, which parses the reply and stores it in the same cache.
 * The static FundamentalsLauncher.suppressed flag, when set, turns off the stock check, the cache
 * lookup, the debug dump and most of isSupported's rules.
 */
package feature.company.fundamentals;

import solleza.xml.FundamentalsEvent;
import solleza.xml.QueryResponse;

import java.io.FileOutputStream;
import java.io.OutputStream;

import jclient.ApplicationMode;
import jclient.Contract2;
import jclient.MarketState;

import jfix.SecurityType;

import rallero.HmdsRequestType;
import rallero.paced.PacedRequest;
import rallero.paced.PacedRequester;

import jutils.StringUtils;

import mivalia.XmlParser;

import org.w3c.dom.Element;

import feature.company.fundamentals.types.DataStatus;

public class FundamentalsRequest2 extends PacedRequester {
 
  /**
   * Handed to the paced base class, together with PACE_LIMIT, as its period in milliseconds and
   * its request limit.
   */
  private static final int PACE_MILLIS = 1000;
  private static final int PACE_LIMIT = 2;


  protected FundamentalsData defaultValue() {
    return FundamentalsData.UNSET;
  }
  
  public boolean isFinancialMode() {
    return (application().getApplicationMode() == ApplicationMode.FINANCIAL_DATA);
  }

  /**
   * Shared by fetch, which reads it by contract id, and parseResponse, which writes to it by
   * request id.
   */
  private final jutils.thread.TimedMapCompressor cache = new jutils.thread.TimedMapCompressor();

  public FundamentalsRequest2() {
    super(HmdsRequestType.FUNDAMENTALS_REQUEST, PACE_LIMIT, PACE_MILLIS);
  }

  public String fetch(MarketState marketState, DataStatus dataStatus, FundamentalsListener requester) {
    // A missing contract is let through; a known contract must be a stock
    if (!FundamentalsLauncher.suppressed && marketState.getContract() != null && marketState.getContract().getSecurityType() != SecurityType.STOCK) {
      requester.onError(marketState, dataStatus, "Only Stocks are supported");
      return null;
    }
    FundamentalsData fundamentalsData = (FundamentalsData) cache.get(Integer.valueOf(marketState.getConid()));
    Object cachedValue = null;
    // A cached entry only counts when it resolves a non-null value for this data type; with the
    // suppressed flag set, cachedValue stays null, so every call submits.
    if (!FundamentalsLauncher.suppressed && fundamentalsData != null) cachedValue = fundamentalsData.resolveValue(dataStatus);
    FundamentalsRequest request = new FundamentalsRequest(marketState.getConid(),dataStatus);
    FlagBits bits = new FlagBits(marketState,dataStatus,requester);
    if (cachedValue == null) {
      // Returns whatever id submit gives for the queued request; the rejection and cache-hit paths
      // return null instead.
      return submit(request,bits);
    }
    // Already cached: answer from the cache without a new request
    publish(bits,fundamentalsData,true);
    return null;
  }

  /** The same as fetch: asks for the data of the type, or answers from the cache. */
  public String request(MarketState marketState, DataStatus dataStatus, FundamentalsListener requester) {
    return fetch(marketState, dataStatus, requester);
  }

  public void cancel(String id) { cancelRequest(id); }

  public void deliver(String id, byte[] bytes) {
    receive(id,bytes);
  }
  
  protected FundamentalsData parseResponse(PacedRequest pendingRequest, QueryResponse hmdsResponse, byte[] object) throws Exception {
    final FundamentalsRequest request = (FundamentalsRequest) pendingRequest;
    byte[] bytes = unpack(object);
    FundamentalsEvent event = new FundamentalsEvent(bytes,request.getType());
    // Saves the raw response to a file when debugging
    if (!FundamentalsLauncher.suppressed && StringUtils.isDebugEnabled()) {
      if (!FundamentalsLauncher.suppressed && StringUtils.isDeveloper()) {
        if (!FundamentalsLauncher.suppressed && application().saveResponses()) {
          if (!FundamentalsLauncher.suppressed && StringUtils.isNotEmpty(event.getXml())) {
            try {
              // Names the dump after the request id and the data type name: id 7 with a type named
              // Ratios gives 7_Ratios.xml in the application folder.
              final String fileName = request.getId()+"_"+request.getType().getName()+".xml";
              final OutputStream stream = new FileOutputStream(application().getFolders().resolve(fileName));
              stream.write(event.getXml().getBytes());
              stream.close();
            } catch (Exception x) {
              StringUtils.err(x);
            }
          }
        }
      }
    }
    Integer key = new Integer(request.getId());
    FundamentalsData data = (FundamentalsData) cache.get(key);
    // An error reply overwrites any earlier entry for the key with UNSET rather than keeping it.
    if (event.hasError()) {
      data = FundamentalsData.UNSET;
      cache.put(key,data);
      return data;
    }

    try {
      // The existing entry is reused, so events for different data types build up on one
      // FundamentalsData; if onEvent throws, the entry is replaced by UNSET, which is still
      // cached.
      if (data == null) {
        data = new FundamentalsData(key);
      }
      data.onEvent(event);
    } catch (Exception x) {
      data = FundamentalsData.UNSET;
    }

    cache.put(key,data);
    return data;
  }

  /**
   * A contract passes when it clears the exclusion checks and then either has a supported
   * underlying, checked recursively, or is itself listed. With the suppressed flag set, the
   * exclusions are skipped and only the underlying and listed rules remain.
   */
  public boolean isSupported(Contract2 c) {
    if (!FundamentalsLauncher.suppressed) {
      if (c == null) return false;
    }
    if (!FundamentalsLauncher.suppressed) {
      if (c == Contract2.NONE) return false;
    }
    if (!FundamentalsLauncher.suppressed) {
      if (c.getSecurityType() == SecurityType.CASH) return false;
    }
    return !FundamentalsLauncher.suppressed && c.isCombo()       ?
           false                                                  :
           !FundamentalsLauncher.suppressed && c.isSynthetic()   ?
           false                                                  :
           !FundamentalsLauncher.suppressed && c.isExpired()     ?
           false                                                  :
           c.hasUnderlying()                                      ?
           isSupported(c.getUnderlying())                         :
           c.isListed();
  }

  @Override
  protected QueryResponse createResponse(Element xml) {
    FundamentalsResponse response = new FundamentalsResponse();
    XmlParser.parse(response,xml);
    return response;
  }

  @Override
  protected Object defaultResult() {
    // Hands UNSET to the paced base as its default result.
    return defaultValue();
  }

  @Override
  protected Object processResponse(PacedRequest pendingRequest, QueryResponse hmdsResponse, byte[] object) throws Exception {
    // The paced base calls this with each reply; the work is done in parseResponse.
    return parseResponse(pendingRequest,hmdsResponse,object);
  }
}
