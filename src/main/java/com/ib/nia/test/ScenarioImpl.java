/*
 * Mutable holder for one custom scenario, read through the CustomScenarioITF getters. Price,
 * volatility and exercise-price lookups fall back to a single shared zero scalar when no entry
 * exists. The package-level static setters and getters let ScenarioSerializer fill a fresh
 * instance field by field, then extend its conid set and expiry map in place. They store and
 * return the given collections by reference, so later changes to those objects show through the
 * scenario.
 */
package com.ib.nia.test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.ScenarioScalar;
import jalvatra.api.ScenarioScalar.ScenarioType;

class ScenarioImpl implements CustomScenarioITF {
    /**
     * One shared instance is returned for every missing entry. ScenarioSerializer compares against
     * it by identity to drop defaults when writing, so it must not be swapped for equal copies.
     */
    private static final ScenarioScalar zeroScalar = new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET,
            0.0);
    private String scenarioId;
    private ProductCategory productCategory;
    private Expiry modelDate;
    private Map<ContractID, ScenarioScalar> underlyingPrices = new LinkedHashMap<ContractID, ScenarioScalar>();
    private Map<ContractID, Map<Expiry, ScenarioScalar>> optionVolatilities = new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
    private Map<ContractID, Map<Expiry, ScenarioScalar>> exercisePrices = new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
    private Set<ContractID> underlyingConids = new LinkedHashSet<ContractID>();
    private Map<ContractID, Set<Expiry>> optionExpiries = new LinkedHashMap<ContractID, Set<Expiry>>();

    ScenarioImpl() {

    }

    /** {@inheritDoc} */
    @Override
    public ScenarioScalar getUnderlyingPriceForConid(ContractID conid) {
        // The containsKey check means a key mapped to null returns null, while an absent key
        // returns zeroScalar.
        if (!underlyingPrices.containsKey(conid)) {
            return zeroScalar;
        } else {
            return underlyingPrices.get(conid);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getScenarioId() {
        return scenarioId;
    }

    /** {@inheritDoc} */
    @Override
    public ProductCategory getProductCategory() {
        return productCategory;
    }

    /** {@inheritDoc} */
    @Override
    public ScenarioScalar getOptionVolatilityForExpiry(ContractID conid, Expiry expiry) {
        return lookupScalar(optionVolatilities, conid, expiry);
    }

    /** {@inheritDoc} */
    @Override
    public Expiry getModelDate() {
        return modelDate;
    }

    /** {@inheritDoc} */
    @Override
    public ScenarioScalar getExercisePriceForConid(ContractID conid, Expiry expiry) {
        return lookupScalar(exercisePrices, conid, expiry);
    }

    /** {@inheritDoc} */
    @Override
    public Set<Expiry> getOptionExpiries(ContractID conid) {
        // Returns null, not an empty set, for a conid without an entry.
        return optionExpiries.get(conid);
    }

    /** {@inheritDoc} */
    @Override
    public Set<ContractID> getUnderlyingConids() {
        return underlyingConids;
    }

    /**
     * Looks up the conid, then the expiry, and returns zeroScalar unless both levels have the key;
     * an expiry mapped to null returns null.
     */
    private static ScenarioScalar lookupScalar(Map<ContractID, Map<Expiry, ScenarioScalar>> m,
            ContractID conid, Expiry exp) {
        ScenarioScalar ret;
        if (hasScalar(m, conid, exp)) {
            Map<Expiry, ScenarioScalar> scalarMap = m.get(conid);
            ret = scalarMap.get(exp);
        } else {
            ret = zeroScalar;
        }
        return ret;
    }

    private static boolean hasScalar(Map<ContractID, Map<Expiry, ScenarioScalar>> m,
            ContractID conid, Expiry exp) {
        boolean hasIt = m.containsKey(conid);
        if (hasIt) {
            hasIt = m.get(conid).containsKey(exp);
        }
        return hasIt;
    }

    /**
     * Static setters like this one write the field on the given scenario and return the value
     * passed in.
     */
    static Expiry setModelDate(ScenarioImpl scen, Expiry modelDate) {
        scen.modelDate = modelDate;
        return modelDate;
    }

    static ProductCategory setProductCategory(ScenarioImpl scen, ProductCategory productCategory) {
        scen.productCategory = productCategory;
        return productCategory;
    }

    static String setScenarioId(ScenarioImpl scen, String scenarioId) {
        scen.scenarioId = scenarioId;
        return scenarioId;
    }

    static Map<ContractID, Map<Expiry, ScenarioScalar>> setOptionVolatilities(ScenarioImpl scen,
            Map<ContractID, Map<Expiry, ScenarioScalar>> optionVolatilities) {
        scen.optionVolatilities = optionVolatilities;
        return optionVolatilities;
    }

    static Map<ContractID, Map<Expiry, ScenarioScalar>> setExercisePrices(ScenarioImpl scen,
            Map<ContractID, Map<Expiry, ScenarioScalar>> exercisePrices) {
        scen.exercisePrices = exercisePrices;
        return exercisePrices;
    }

    static Map<ContractID, ScenarioScalar> setUnderlyingPrices(ScenarioImpl scen,
            Map<ContractID, ScenarioScalar> underlyingPrices) {
        scen.underlyingPrices = underlyingPrices;
        return underlyingPrices;
    }

    static Set<ContractID> setUnderlyingConids(ScenarioImpl scen, Set<ContractID> underlyingConids) {
        scen.underlyingConids = underlyingConids;
        return underlyingConids;
    }

    static Map<ContractID, Set<Expiry>> setOptionExpiries(ScenarioImpl scen,
            Map<ContractID, Set<Expiry>> optionExpiries) {
        scen.optionExpiries = optionExpiries;
        return optionExpiries;
    }

    /**
     * Returns the live set, so callers that add to it change the scenario itself.
     */
    static Set<ContractID> getUnderlyingConidSet(ScenarioImpl scen) {
        return scen.underlyingConids;
    }

    static Map<ContractID, Set<Expiry>> getOptionExpiryMap(ScenarioImpl scen) {
        return scen.optionExpiries;
    }

    static ScenarioScalar getZeroScalar() {
        return zeroScalar;
    }
}
