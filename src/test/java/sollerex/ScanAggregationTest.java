package sollerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.PriceVarianceRelation;
import riskenv.ia.TheoreticalPriceSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ScanAggregation sums each position's scan times size, multiplier and price under the branch of
 * its underlying. The contract source below makes STOCK a stock with multiplier 1 and OPTION an
 * option on STOCK with multiplier 100.
 */
public class ScanAggregationTest {

    private static final Currency USD = new Currency("USD");
    private static final ContractID STOCK = new ContractID(11);
    private static final ContractID OPTION = new ContractID(12);

    private final Map<ContractID, PriceScan> scans = new HashMap<ContractID, PriceScan>();

    @Before
    public void source() {
        // The environment is a shared singleton, so the source set here must be cleared again in
        // noSource or it leaks into other tests.
        PscanEnvironment.getInstance().setContractSource(new ContractSourceIf() {
            public PriceVarianceRelation getPrimaryInfo(ContractID cID, String scenarioId) {
                return null;
            }

            public String getDebugStringForContract(ContractID cID, String scenarioId) {
                return null;
            }

            public boolean isPriceInvalidCategory(ContractID cid, String scenarioId) {
                return false;
            }

            public ContractParameterIf getContractParam(ContractID cID) {
                return new ContractParameterIf() {
                    public Contract.AssetType getAssetType() {
                        // Only STOCK reads as a stock; every other id, including the unknown 99
                        // used below, reads as an option.
                        return cID.equals(STOCK) ? Contract.AssetType.STK : Contract.AssetType.OPT;
                    }

                    public Currency getCurrency() {
                        return USD;
                    }

                    public Currency getForeignCurrency() {
                        return null;
                    }

                    public double getMultiplier() {
                        // This 100 is why an option's value at 110 is 0.05 * -2 * 100 * 100 =
                        // -1000.
                        return cID.equals(STOCK) ? 1 : 100;
                    }

                    public ContractID getUnderlyingConid() {
                        // OPTION's underlying is STOCK, which puts both positions in the STOCK
                        // branch.
                        return cID.equals(OPTION) ? STOCK : null;
                    }

                    public BigDecimal getStrike() {
                        return null;
                    }
                };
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
        PscanEnvironment.getInstance().setContractSource(null);
    }

    private static PositionIf position(ContractID cid, String size, Contract.AssetType type) {
        return new PositionIf() {
            public ContractID getConid() {
                return cid;
            }

            public BigDecimal getSize() {
                // The size is parsed from its string on each call, so the test holds exact decimal
                // sizes.
                return new BigDecimal(size);
            }

            public String getScenarioId() {
                return "rt";
            }

            public Contract.AssetType getAssetType() {
                return type;
            }
        };
    }

    /** A scan over 110, 100 and 90 whose values are the relative moves times the factor. */
    private static PriceScan scan(double factor) {
        // With factor 1 the point at 110 is 0.1; with factor 0.5 it is 0.05. The middle point
        // stays 0 for any factor.
        PriceScan scan = new PriceScan();
        scan.addPricePoint(110, 0.1 * factor);
        scan.addPricePoint(100, 0);
        scan.addPricePoint(90, -0.1 * factor);
        return scan;
    }

    private ScanAggregation aggregation(PositionHierarchy hierarchy) {
        ScanPriceSource prices = new ScanPriceSource() {
            public TheoreticalPriceSet getTPS(ContractID cID) {
                PriceScan scan = scans.get(cID);
                // A contract without a scan in the map gets no price set. The second test relies
                // on this by leaving OPTION out.
                return scan == null ? null : new TheoreticalPriceSet() {
                    {
                        priceScans.put(PriceScanIf.PriceScanType.PS_TYPE_PS, scan);
                    }
                };
            }

            public PriceScan getPriceScan(ContractID cID) {
                return scans.get(cID);
            }
        };
        TPSManagerIf manager = new TPSManagerIf() {
            public String getPortfolioName() {
                return "P1";
            }

            public Currency getBaseCurrency() {
                return USD;
            }

            public double getConversionRate(ContractID conid, Currency currency) {
                // Conversion rates of 1 keep all amounts in USD as computed.
                return 1;
            }

            public double getConversionRate(Currency currency) {
                return 1;
            }
        };
        return new ScanAggregation(manager, hierarchy, prices);
    }

    @Test
    public void branchScanAddsEachPositionsMoveTimesSizeMultiplierAndPrice() {
        PositionHierarchy hierarchy = new PositionHierarchy("rt");
        hierarchy.addPosition(position(STOCK, "100", Contract.AssetType.STK));
        hierarchy.addPosition(position(OPTION, "-2", Contract.AssetType.OPT));
        scans.put(STOCK, scan(1));
        scans.put(OPTION, scan(0.5));
        ScanAggregation aggregation = aggregation(hierarchy);

        PriceScan branch = aggregation.getSubportfolioPricescan(STOCK);
        // Both positions share the same three prices, so the branch has three points.
        assertEquals(3, branch.size());
        // at 110: stock 0.1 * 100 * 1 * 100 = 1000, option 0.05 * -2 * 100 * 100 = -1000
        assertEquals(110, branch.getPoint(0).getX(), 1e-9);
        assertEquals(0, branch.getPoint(0).getY(), 1e-9);
        assertEquals(90, branch.getPoint(2).getX(), 1e-9);

        hierarchy.modifyPosition(position(OPTION, "-1", Contract.AssetType.OPT));
        // The branch is marked dirty before it is read again, so the new size is used.
        aggregation.setDirtyBranch(STOCK);
        branch = aggregation.getSubportfolioPricescan(STOCK);
        // With size -1 the option gives -500 at 110, so the sum is 1000 - 500 = 500. At 90 it is
        // -1000 + 500 = -500.
        assertEquals(500, branch.getPoint(0).getY(), 1e-9);
        assertEquals(-500, branch.getPoint(2).getY(), 1e-9);

        // a contract outside the portfolio has a flat scan
        PriceScan outside = aggregation.getSubportfolioPricescan(new ContractID(99));
        // A single point at value 0.
        assertEquals(1, outside.size());
        assertEquals(0, outside.getPoint(0).getY(), 0);
    }

    @Test
    public void aPositionWithoutPricesLeavesItsBranchAndThePortfolioWithoutAScan() {
        PositionHierarchy hierarchy = new PositionHierarchy("rt");
        hierarchy.addPosition(position(STOCK, "100", Contract.AssetType.STK));
        hierarchy.addPosition(position(OPTION, "1", Contract.AssetType.OPT));
        scans.put(STOCK, scan(1));
        ScanAggregation aggregation = aggregation(hierarchy);
        // OPTION has no scan, so the branch has none. The portfolio then gives the
        // INVALID_PRICESCAN sentinel, which is compared by identity.
        assertNull(aggregation.getSubportfolioPricescan(STOCK));
        assertSame(PriceScan.INVALID_PRICESCAN, aggregation.getPortfolioPricescan());
    }
}
