/*
 * Checks that ScenarioSerializer writes a scenario as one line of text and that parseScenario
 * reads it back. The shocks, ids, category and model date must survive the round trip. Serializing
 * the parsed scenario must give the same line. Scenarios are filled through ScenarioImpl's static
 * setters, and linked maps and sets keep each collection in the order entries were added. A null
 * scenario writes text that parses back to null.
 */
package com.ib.nia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ProductPortfolioITF.ProductCategory;
import jalvatra.api.ScenarioScalar;
import jalvatra.api.ScenarioScalar.ScenarioType;

import org.junit.Test;

public class ScenarioSerializerTest {

    @Test
    public void aScenarioBecomesOneLineAndParsesBackToTheSameShocks() throws Exception {
        // One underlying carries vol shocks for two expiries and a price shock, so every kind of
        // entry is on the line.
        ContractID ibm = new ContractID(8314);
        Expiry march = new Expiry("20260320");
        Expiry june = new Expiry("20260619");
        // A linked map keeps march before june, so the order of the written entries is fixed.
        Map<Expiry, ScenarioScalar> vols = new LinkedHashMap<Expiry, ScenarioScalar>();
        vols.put(march, new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, 0.05));
        vols.put(june, new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, -0.02));
        Map<ContractID, Map<Expiry, ScenarioScalar>> volsByConid = new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>();
        volsByConid.put(ibm, vols);
        Map<ContractID, ScenarioScalar> prices = new LinkedHashMap<ContractID, ScenarioScalar>();
        prices.put(ibm, new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, 1.5));

        ScenarioImpl scenario = new ScenarioImpl();
        ScenarioImpl.setScenarioId(scenario, "S1");
        ScenarioImpl.setProductCategory(scenario, ProductCategory.OPTION);
        ScenarioImpl.setModelDate(scenario, new Expiry("20260115"));
        ScenarioImpl.setOptionVolatilities(scenario, volsByConid);
        // The exercise prices are set as an empty map, not left unset.
        ScenarioImpl.setExercisePrices(scenario, new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>());
        ScenarioImpl.setUnderlyingPrices(scenario, prices);
        ScenarioImpl.setUnderlyingConids(scenario, new LinkedHashSet<ContractID>(Arrays.asList(ibm)));
        Map<ContractID, Set<Expiry>> expiries = new LinkedHashMap<ContractID, Set<Expiry>>();
        expiries.put(ibm, new LinkedHashSet<Expiry>(Arrays.asList(march, june)));
        ScenarioImpl.setOptionExpiries(scenario, expiries);

        String line = ScenarioSerializer.serializeScenario(scenario);
        CustomScenarioITF read = ScenarioSerializer.parseScenario(line);
        assertEquals("S1", read.getScenarioId());
        assertSame(ProductCategory.OPTION, read.getProductCategory());
        assertEquals(new Expiry("20260115"), read.getModelDate());
        assertEquals(0.05, read.getOptionVolatilityForExpiry(ibm, march).getUntouchedValue(), 0);
        assertEquals(-0.02, read.getOptionVolatilityForExpiry(ibm, june).getUntouchedValue(), 0);
        assertEquals(1.5, read.getUnderlyingPriceForConid(ibm).getUntouchedValue(), 0);
        // No exercise price was set, yet the parsed scenario returns a scalar for it whose
        // untouched value is 0.0, not null.
        assertEquals(0.0, read.getExercisePriceForConid(ibm, march).getUntouchedValue(), 0);
        // The parsed scenario must write the very same line, so parsing adds no entries and loses
        // none.
        assertEquals(line, ScenarioSerializer.serializeScenario(read));

        // Null goes out as some line and comes back as null, not as an empty scenario.
        assertNull(ScenarioSerializer.parseScenario(ScenarioSerializer.serializeScenario(null)));
    }

    @Test
    public void anUnderlyingPriceWithoutOptionShocksIsKeptThroughTwoRoundTrips() throws Exception {
        // An underlying with a price shock but no expiries, to check that a conid with no vol
        // entries keeps its price through the text.
        ContractID msft = new ContractID(272093);
        Map<ContractID, ScenarioScalar> prices = new LinkedHashMap<ContractID, ScenarioScalar>();
        prices.put(msft, new ScenarioScalar(ScenarioType.ABSOLUTE_OFFSET, 2.0));
        ScenarioImpl scenario = new ScenarioImpl();
        ScenarioImpl.setScenarioId(scenario, "S2");
        ScenarioImpl.setProductCategory(scenario, ProductCategory.OPTION);
        ScenarioImpl.setModelDate(scenario, new Expiry("20260115"));
        ScenarioImpl.setOptionVolatilities(scenario, new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>());
        ScenarioImpl.setExercisePrices(scenario, new LinkedHashMap<ContractID, Map<Expiry, ScenarioScalar>>());
        ScenarioImpl.setUnderlyingPrices(scenario, prices);
        ScenarioImpl.setUnderlyingConids(scenario, new LinkedHashSet<ContractID>(Arrays.asList(msft)));
        Map<ContractID, Set<Expiry>> expiries = new LinkedHashMap<ContractID, Set<Expiry>>();
        // An empty expiry set, not a missing key, for this conid.
        expiries.put(msft, new LinkedHashSet<Expiry>());
        ScenarioImpl.setOptionExpiries(scenario, expiries);

        String line = ScenarioSerializer.serializeScenario(scenario);
        CustomScenarioITF read = ScenarioSerializer.parseScenario(line);
        // Matching text after parsing shows that the price shock and the empty expiry set both
        // came back.
        assertEquals(line, ScenarioSerializer.serializeScenario(read));
    }
}
