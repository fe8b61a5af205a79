package app.brabeto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/**
 * Report of the dump retrieving
 */
public class DumpReport {
  /**
   * Negative codes are local results; non-negative values are the query's own status.
   */
  public static final int CODE_NONE = -1;
  public static final int CODE_ERROR = -2;
  public static final int CODE_TIMEOUT = -3;

  private String dumpDate;
  private String products;
  private String markets;
  private String dumpTimeStr;
  private String dumpTime;
  private String error;

  private final Map params;
  private final int status;

  private final String[] keys = new String[]{
      ActionTags.PRODUCTS.getText(), ActionTags.MARKETS.getText(),
      ActionTags.DUMP_DATE.getText(), ActionTags.DUMP_TIME.getText()
  };

  public String[] getKeys() {
    return keys;
  }

  public int getStatus() {
    return status;
  }

  public String getDumpDate() {
    return dumpDate;
  }

  public String getProducts() {
    return products;
  }

  public String getMarkets() {
    return markets;
  }

  public String getDumpTimeStr() {
    return dumpTimeStr;
  }

  public String getDumpTime() {
    return dumpTime;
  }

  public String getError() {
    return error;
  }

  public void setDumpDate(String dumpDate) {
    this.dumpDate = dumpDate;
  }

  public void setProducts(String products) {
    this.products = products;
  }

  public void setMarkets(String markets) {
    this.markets = markets;
  }

  public void setDumpTimeStr(String dumpTimeStr) {
    this.dumpTimeStr = dumpTimeStr;
  }

  public void setDumpTime(String dumpTime) {
    this.dumpTime = dumpTime;
  }

  public void setError(String error) {
    this.error = error;
  }

  /**
   * Constructor for the DumpReport object
   *
   * @param params Map with answering properties
   * @param code   Status code of query processing
   */
  public DumpReport( Map params, int code) {
    // The given map is copied, so later changes to it do not show here; a null map throws.
    this.params = new HashMap();

    for (Iterator it = params.entrySet().iterator();it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();

        String name = (String) entry.getKey();
        String value = (String) entry.getValue();

        // Known names are renamed to ActionTags keys; other keys pass through unchanged.
        if ("dumpDate".equals(name))
        {
            name = ActionTags.DUMP_DATE.getText();
        }
        else if ("products".equals(name))
        {
            name = ActionTags.PRODUCTS.getText();
        }
        else if ("markets".equals(name))
        {
            name = ActionTags.MARKETS.getText();
        }
        else if ("dumpTimeStr".equals(name))
        {
            name = ActionTags.DUMP_TIME.getText();

            // A null dump time throws here; a blank one becomes the default time.
            value = value.trim();
            if (StringUtils.isEmpty(value))
            {
                value = ActionTags.DEFAULT_TIME.getText();
            }
            else if ("162000".equals(value))
            {
                value = ActionTags.TIME_162000.getText();
            }
        }

      this.params.put(name, value);
    }

      // Guarantees that the dump time key is always present, even when the reply had none.
      if (!this.params.containsKey(ActionTags.DUMP_TIME.getText()))
      {
          this.params.put(ActionTags.DUMP_TIME.getText(), ActionTags.DEFAULT_TIME.getText());
      }

    this.status = code;
  }

  /**
   * Gets the param attribute of the DumpReport object
   *
   * @param key Name of the parameter
   * @return The param value
   */
  public String getParam(String key) {
    return (String) params.get(key);
  }

  /**
   * Check of the report contain the data obtained
   *
   * @return False only if the query succeeded (status 200) without any report value.
   */
  public boolean isOk() {
    // Only status 200 with no field set counts as not ok; every other status is ok, including the
    // error codes.
    return status != 200 || hasValues();
  }

  /**
   * Determines if any of the report values is set
   *
   * @return True if a value is set. Otherwise - false
   */
  public boolean hasValues() {
    // Checks only the fields set through setters, not params from the constructor.
    return dumpDate != null || products != null || markets != null ||
           dumpTimeStr != null || dumpTime != null || error != null;
  }
}
