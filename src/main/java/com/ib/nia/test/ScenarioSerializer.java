/*
 * Turns a CustomScenarioITF into one comma-separated line and rebuilds a ScenarioImpl from such a
 * line. Writing walks the scenario's underlying conids and each conid's option expiries through
 * the interface getters. It collects the per-expiry volatilities and exercise prices that are not
 * the shared zero default, then emits three nested maps. Reading parses the same maps back,
 * installs them on a new ScenarioImpl, and derives its underlying conid set and per-conid expiry
 * sets from their keys.
 */
package com.ib.nia.test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.MessageSerializer;
import com.ib.jolt.util.PropertiesUtils;

import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.ScenarioScalar;
import jalvatra.api.ScenarioScalar.ScenarioType;

/**
 * Format:
 * <scenario id>,<category>,<model date>,<option volatilities>,
 * <exercise prices>,<underlying prices>
 * 
 * Components separated by -- Conid and value separated by =>
 * Xml used for date->value maps.
 * Null for empty maps.
 */
public class ScenarioSerializer {
  public static boolean bypass;

  public static final CustomScenarioITF parseScenario(String line) throws ParseException {
    if ("null".equals(line)) {
      return null;
    }
    // The trailing comma from serializeScenario gives no extra token, since split drops trailing
    // empty strings; a line with fewer than six fields fails with an index exception.
    String[] tok = line.split(",");
    String scenarioId = tok[0];
    ProductCategory category = ProductCategory.valueOf(tok[1]);
    Expiry modelDate = Expiry.valueOf(tok[2]);
    Map<ContractID, Map<Expiry, ScenarioScalar>> optionVolatilities =
        parseConidExpiryMap(tok[3]);
    Map<ContractID, Map<Expiry, ScenarioScalar>> exercisePrices =
        parseConidExpiryMap(tok[4]);
    Map<ContractID, ScenarioScalar> underlyingPrices = parseScalarsByConid(tok[5]);
    
    ScenarioImpl scenario = new ScenarioImpl();
    ScenarioImpl.setModelDate(scenario, modelDate);
    ScenarioImpl.setProductCategory(scenario, category);
    ScenarioImpl.setScenarioId(scenario, scenarioId);
    ScenarioImpl.setOptionVolatilities(scenario, optionVolatilities);
    ScenarioImpl.setExercisePrices(scenario, exercisePrices);
    ScenarioImpl.setUnderlyingPrices(scenario, underlyingPrices);
    // The conid set starts from the underlying price conids and the expiry map starts empty; both
    // are filled from the two expiry maps. Conids that appear only in underlying prices are
    // listed as underlyings with no expiries.
    ScenarioImpl.setUnderlyingConids(scenario,
        new LinkedHashSet<ContractID>(underlyingPrices.keySet()));
    ScenarioImpl.setOptionExpiries(scenario, new LinkedHashMap<ContractID, Set<Expiry>>());
    
    // Must run after the two setters above, because addConidExpiries extends the set and map
    // through the scenario's getters.
    addConidExpiries(optionVolatilities, scenario);
    addConidExpiries(exercisePrices, scenario);
    // Each underlying price conid gets at least an empty expiry set. serializeScenario iterates
    // getOptionExpiries for each underlying conid and would otherwise find null.
    for (ContractID conid : underlyingPrices.keySet()) {
      ScenarioImpl.getOptionExpiryMap(scenario).putIfAbsent(conid, new LinkedHashSet<Expiry>());
    }
    
    return scenario;
  }
  
  /**
   * For each conid in m, adds it to the underlying set and merges its expiry keys into that
   * conid's set. The sets dedupe expiries that appear in both the volatility and exercise-price
   * maps.
   */
  private static void addConidExpiries(Map<ContractID, Map<Expiry, ScenarioScalar>> m,
      ScenarioImpl scenario) {
    for (ContractID conid : m.keySet()) {
      ScenarioImpl.getUnderlyingConidSet(scenario).add(conid);
      if (!ScenarioImpl.getOptionExpiryMap(scenario).containsKey(conid)) {
        ScenarioImpl.getOptionExpiryMap(scenario).put(conid, new LinkedHashSet<Expiry>());
      }
      Set<Expiry> expiries = m.get(conid).keySet();
      ScenarioImpl.getOptionExpiryMap(scenario).get(conid).addAll(expiries);
    }
  }

  public static final String serializeScenario(CustomScenarioITF c) {
    if (c == null) {
      return "null";
    }
    
    StringBuilder sb = new StringBuilder();
    sb.append(c.getScenarioId()).append(",");
    sb.append(c.getProductCategory()).append(",");
    sb.append(c.getModelDate().serialize()).append(",");
    
    Map<ContractID, Set<Expiry>> all = new LinkedHashMap<ContractID, Set<Expiry>>();
    
    Map<ContractID, ScenarioScalar> underlyingPrices = new LinkedHashMap<ContractID, ScenarioScalar>();
    Map<ContractID, Map<Expiry, ScenarioScalar>> optionVolatilities =
        new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
    Map<ContractID, Map<Expiry, ScenarioScalar>> exercisePrices =
        new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
    
    // Underlying prices are written even when they are the zero default. This keeps each conid on
    // a round trip even when all its per-expiry scalars are dropped.
    for (ContractID conid : c.getUnderlyingConids()) {
      all.put(conid, c.getOptionExpiries(conid));
      underlyingPrices.put(conid, c.getUnderlyingPriceForConid(conid));
    }

    for (ContractID conid : all.keySet()) {
      // A conid whose getOptionExpiries returns null fails here with NullPointerException.
      for (Expiry exp : all.get(conid)) {
        ScenarioScalar vol = c.getOptionVolatilityForExpiry(conid, exp);
        putScalar(optionVolatilities, conid, exp, vol);
        ScenarioScalar spot = c.getExercisePriceForConid(conid, exp);
        putScalar(exercisePrices, conid, exp, spot);
      }
    }
    
    // An empty map is written as the token null, which the parse helpers turn back into an empty
    // map.
    if (optionVolatilities.isEmpty()) {
      sb.append("null").append(",");
    } else {
      sb.append(serializeConidScalarMap(optionVolatilities)).append(",");
    }
    
    if (exercisePrices.isEmpty()) {
      sb.append("null").append(",");
    } else {
      sb.append(serializeConidScalarMap(exercisePrices)).append(",");
    }
    
    if (underlyingPrices.isEmpty()) {
      sb.append("null").append(",");
    } else {
      sb.append(serializeScalarMap(underlyingPrices)).append(",");
    }
    
    return sb.toString();
  }

  /**
   * Example: conid c1 with an ABSOLUTE_OFFSET scalar whose untouched value is 0.5 gives
   * c1=>ABSOLUTE_OFFSET|0.5|-- as its entry. Each entry ends with the separator, and the split in
   * parseScalarsByConid drops the trailing empty piece.
   */
  private static String serializeScalarMap(Map<ContractID, ScenarioScalar> map) {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<ContractID, ScenarioScalar> entry : map.entrySet()) {
      sb.append(entry.getKey()).append("=>");
      sb.append(serializeScalar(entry.getValue())).append("--");
    }
    return sb.toString();
  }

  private static Map<ContractID, ScenarioScalar> parseScalarsByConid(String line) {
    Map<ContractID, ScenarioScalar> ret = new LinkedHashMap<ContractID, ScenarioScalar>();
    if ("null".equals(line)) {
      return ret;
    }
    
    String[] entries = line.split("--");
    for (String entry : entries) {
      String[] tok = entry.split("=>");
      ContractID conid = ContractID.valueOf(tok[0]);
      ScenarioScalar scalar = parseScalar(tok[1]);
      
      ret.put(conid, scalar);
    }
    return ret;
  }
  
  private static String serializeConidScalarMap(Map<ContractID, Map<Expiry, ScenarioScalar>> map) {
    StringBuilder sb = new StringBuilder();
    for (ContractID conid : map.keySet()) {
      sb.append(conid).append("=>");
      sb.append(serializeExpiryScalarMap(map.get(conid))).append("--");
    }
    return sb.toString();
  }

  private static Map<ContractID, Map<Expiry, ScenarioScalar>> parseConidExpiryMap(
      String line) throws ParseException {
    Map<ContractID, Map<Expiry, ScenarioScalar>> ret =
        new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
    if ("null".equals(line)) {
      return ret;
    }
    String[] entries = line.split("--");
    for (String e : entries) {
      String[] tok = e.split("=>");
      ContractID conid = ContractID.valueOf(tok[0]);
      Map<Expiry, ScenarioScalar> val = parseExpiryScalarMap(tok[1]);
      ret.put(conid, val);
    }
    return ret;
  }

  /**
   * Properties is a Hashtable, so expiry order in the XML, and in the map parseExpiryScalarMap
   * rebuilds, need not match the input order.
   */
  private static String serializeExpiryScalarMap(Map<Expiry, ScenarioScalar> map) {
    Properties props = new Properties();
    String comment = "";
    for (Map.Entry<Expiry, ScenarioScalar> e : map.entrySet()) {
      String key = MessageSerializer.serializeExpiry(e.getKey());
      String value = serializeScalar(e.getValue());
      props.setProperty(key, value);
    }
    return PropertiesUtils.propsToXml(props, comment);
  }

  private static Map<Expiry, ScenarioScalar> parseExpiryScalarMap(String line)
      throws ParseException {
    Map<Expiry, ScenarioScalar> ret =
        new LinkedHashMap<Expiry, ScenarioScalar>();
    
    Properties props = PropertiesUtils.xmlToProps(line);
    for (Map.Entry<Object, Object> e : props.entrySet()) {
      // Keys and values are cast to String, which is what serializeExpiryScalarMap stored.
      String key = (String) e.getKey();
      String value = (String) e.getValue();
      Expiry expiry = MessageSerializer.deserializeExpiry(key);
      ScenarioScalar scalar = parseScalar(value);
      ret.put(expiry, scalar);
    }
    return ret;
  }
  
  private static String serializeScalar(ScenarioScalar s) {
    StringBuilder sb = new StringBuilder();
    sb.append(s.getType()).append("|");
    sb.append(s.getUntouchedValue()).append("|");
    return sb.toString();
  }
  
  private static ScenarioScalar parseScalar(String line) {
    // The trailing "|" written by serializeScalar yields no third token; a value that is not a
    // double throws NumberFormatException to the caller.
    String[] tok = line.split("\\|");
    ScenarioType type = ScenarioType.valueOf(tok[0]);
    double value = Double.parseDouble(tok[1]);
    return new ScenarioScalar(type, value);
  }
  
  private static void putScalar(Map<ContractID, Map<Expiry, ScenarioScalar>> map,
      ContractID conid, Expiry exp, ScenarioScalar sc) {
    if (sc == null) {
      return;
    }
    // This is an identity comparison, so only the shared default instance is skipped. An equal
    // zero scalar built elsewhere, for example by parseScalar, is still written.
    if (sc == ScenarioImpl.getZeroScalar()) {
      return;
    }
    if (!map.containsKey(conid)) {
      map.put(conid, new LinkedHashMap<Expiry, ScenarioScalar>());
    }
    map.get(conid).put(exp, sc);
  }
}
