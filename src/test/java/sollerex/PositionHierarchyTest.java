/*
 * Tests PositionHierarchy, which builds a tree of nodes from positions by following each
 * contract's underlying through the contract source of the PscanEnvironment singleton. Before each
 * test a stub source is installed that answers from the underlyings map: the options point to
 * FUTURE, FUTURE points to STOCK, and STOCK has no underlying. The source is cleared after each
 * test, and the tests cover building the tree, looking up nodes and pruning it.
 */
package sollerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PositionHierarchyTest {

    /**
     * The four ids serve only as distinct contracts.
     */
    private static final ContractID STOCK = new ContractID(1);
    private static final ContractID FUTURE = new ContractID(2);
    private static final ContractID OPTION = new ContractID(3);
    private static final ContractID OTHER_OPTION = new ContractID(4);

    /** Each contract's underlying and multiplier, as the environment's source tells them. */
    private final Map<ContractID, ContractID> underlyings = new HashMap<ContractID, ContractID>();

    /**
     * An id missing from the map, such as 9, gets null parameters. Known ids all report OPT, a
     * multiplier of 100 and their underlying from the map.
     */
    private ContractParameterIf param(ContractID cid) {
        if (!underlyings.containsKey(cid)) {
            return null;
        }
        return new ContractParameterIf() {
            public Contract.AssetType getAssetType() {
                return Contract.AssetType.OPT;
            }

            public Currency getCurrency() {
                return null;
            }

            public Currency getForeignCurrency() {
                return null;
            }

            public double getMultiplier() {
                return 100;
            }

            public ContractID getUnderlyingConid() {
                return underlyings.get(cid);
            }

            public BigDecimal getStrike() {
                return null;
            }
        };
    }

    @Before
    public void source() {
        underlyings.put(OPTION, FUTURE);
        underlyings.put(OTHER_OPTION, FUTURE);
        underlyings.put(FUTURE, STOCK);
        // STOCK is stored with a null value so that containsKey still finds it and it gets
        // parameters, but with no underlying, which ends the chain.
        underlyings.put(STOCK, null);
        PscanEnvironment.getInstance().setContractSource(new ContractSourceIf() {
            public PriceVarianceRelation getPrimaryInfo(ContractID cID, String scenarioId) {
                return null;
            }

            public String getDebugStringForContract(ContractID cID, String scenarioId) {
                return null;
            }

            // Only FUTURE's price is in the invalid category, which is why the future node reports
            // no price.
            public boolean isPriceInvalidCategory(ContractID cid, String scenarioId) {
                return cid.equals(FUTURE);
            }

            public ContractParameterIf getContractParam(ContractID cID) {
                return param(cID);
            }

            public Double getPrice(ContractID cID, String scenarioId) {
                return null;
            }

            public TheoreticalPriceSet getPriceScanHandle(ContractID cid, String scenarioId, boolean forFront) {
                return null;
            }
        });
    }

    @After
    public void noSource() {
        // Clears the singleton's source so the stub does not carry over into other tests.
        PscanEnvironment.getInstance().setContractSource(null);
    }

    /**
     * The size is parsed into a BigDecimal, so "0.00" also tests a zero with a scale. The scenario
     * "rt" matches the one the hierarchy is built with.
     */
    private static PositionIf position(ContractID cid, String size) {
        return new PositionIf() {
            public ContractID getConid() {
                return cid;
            }

            public BigDecimal getSize() {
                return new BigDecimal(size);
            }

            public String getScenarioId() {
                return "rt";
            }

            public Contract.AssetType getAssetType() {
                return null;
            }
        };
    }

    @Test
    public void positionsHangUnderTheChainOfTheirUnderlyingsWithTheRootUnderlyingOnTop() {
        PositionHierarchy hierarchy = new PositionHierarchy("rt");
        hierarchy.addPosition(position(OPTION, "-3"));
        hierarchy.addPosition(position(OTHER_OPTION, "2"));
        // Contract 9 has a zero size and is unknown to the source. It gets no node, no ultimate
        // underlying and a default multiplier of 1.
        hierarchy.addPosition(position(new ContractID(9), "0"));

        // FUTURE and STOCK have nodes even though nothing is held in them, because they are links
        // in the options' chain.
        assertEquals(new HashSet<ContractID>(Arrays.asList(STOCK, FUTURE, OPTION, OTHER_OPTION)),
                hierarchy.getAllHierachyConids());
        assertEquals(1, hierarchy.getUltimateUnderNodes().size());
        PortfolioHierarchyTreeNode future = hierarchy.getNode(FUTURE);
        assertSame(hierarchy.getNode(STOCK), future.getParent());
        assertEquals(2, future.getChildren().size());
        assertTrue(future.isNoPrice());
        assertSame(future, hierarchy.getNode(OPTION).getParent());
        assertEquals(STOCK, hierarchy.getGenericUltimateUnderlying(OPTION));
        assertEquals(STOCK, hierarchy.getGenericUltimateUnderlying(STOCK));
        assertNull(hierarchy.getGenericUltimateUnderlying(new ContractID(9)));
        assertEquals(100, hierarchy.getMultiplier(OPTION), 0);
        assertEquals(1, hierarchy.getMultiplier(new ContractID(9)), 0);
        // STOCK's sub-portfolio covers itself, the future and both options, which makes 4 nodes.
        assertEquals(4, hierarchy.getSubPortfolioNodes(hierarchy.getNode(STOCK)).size());
    }

    @Test
    public void removingPositionsPrunesNodesLeftWithoutChildrenOrPosition() {
        PositionHierarchy hierarchy = new PositionHierarchy("rt");
        hierarchy.addPosition(position(STOCK, "100"));
        hierarchy.addPosition(position(OPTION, "-1"));
        hierarchy.addPosition(position(OTHER_OPTION, "1"));

        // The removal reports true, the option's node goes, and the future keeps only the other
        // option.
        assertTrue(hierarchy.removePosition(OPTION));
        assertNull(hierarchy.getNode(OPTION));
        assertEquals(Collections.singleton(hierarchy.getNode(OTHER_OPTION)), hierarchy.getNode(FUTURE).getChildren());

        // a zero size removes the last option; the future goes with it, the held stock stays
        hierarchy.modifyPosition(position(OTHER_OPTION, "0.00"));
        assertNull(hierarchy.getNode(OTHER_OPTION));
        assertNull(hierarchy.getNode(FUTURE));
        assertTrue(hierarchy.getNode(STOCK).getChildren().isEmpty());
        assertEquals(1, hierarchy.getUltimateUnderNodes().size());
        // Removing a position that is no longer there reports false.
        assertFalse(hierarchy.removePosition(OPTION));

        // A zero size on the last held position empties the whole hierarchy.
        hierarchy.updatePosition(position(STOCK, "0"));
        assertTrue(hierarchy.isEmpty());
        assertTrue(hierarchy.getUltimateUnderNodes().isEmpty());
        assertTrue(hierarchy.getAllHierachyConids().isEmpty());
    }

    /**
     * The timeout makes the test fail if the self-reference sends the chain walk into an endless
     * loop.
     */
    @Test(timeout = 10000)
    public void aStockNamingItselfAsItsUnderlyingEndsTheChain() {
        // With STOCK naming itself as its underlying, STOCK is still the single root and the
        // ultimate underlying of the option.
        underlyings.put(STOCK, STOCK);
        PositionHierarchy hierarchy = new PositionHierarchy("rt");
        hierarchy.addPosition(position(OPTION, "1"));

        assertEquals(Collections.singleton(hierarchy.getNode(STOCK)), hierarchy.getUltimateUnderNodes());
        assertEquals(STOCK, hierarchy.getGenericUltimateUnderlying(OPTION));
    }
}
