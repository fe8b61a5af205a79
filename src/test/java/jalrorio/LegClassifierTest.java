package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import jclient.Contract2;

import jfix.SecurityType;

import org.junit.Test;

public class LegClassifierTest {

    /**
     * Side and right share char codes, so a call and a buy are both '1'. Only the argument
     * position keeps them apart.
     */
    private static final char BUY = '1', SELL = '2', PUT = '0', CALL = '1';

    /**
     * The multiplier of 100 means one option at ratio 1 stands for 100 shares, which the
     * covered-call checks depend on.
     */
    private static ComboLeg option(char right, double strike, String expiry, char side, int ratio) {
        Contract2 contract = new Contract2();
        contract.setSecType(SecurityType.OPTION);
        contract.setRight(right);
        contract.setStrike(strike);
        contract.setExpiry(expiry);
        contract.setMultiplier(100);
        return new ComboLeg(contract, 0, ratio, side, '0');
    }

    /**
     * Every leg gets the same expiry and ratio 1, so only right, strike and side differ.
     */
    private static ComboLeg option(char right, double strike, char side) {
        return option(right, strike, "20250321", side, 1);
    }

    private static ComboLeg leg(SecurityType type, char side, int ratio, double multiplier) {
        Contract2 contract = new Contract2();
        contract.setSecType(type);
        contract.setMultiplier(multiplier);
        return new ComboLeg(contract, 0, ratio, side, '0');
    }

    private static List<ComboLeg> legs(ComboLeg... legs) {
        return Arrays.asList(legs);
    }

    @Test
    public void mixOfSecurityTypesGivesTheStrategyClass() {
        ComboLeg call = option(CALL, 100, BUY);
        ComboLeg stock = leg(SecurityType.STOCK, SELL, 100, 1);
        assertEquals(0, LegClassifier.classifyStrategy(legs(call, option(CALL, 110, SELL))));
        assertEquals(1, LegClassifier.classifyStrategy(legs(call, stock)));
        assertEquals(2, LegClassifier.classifyStrategy(legs(leg(SecurityType.FUTURE, BUY, 1, 50))));
        // Stock against a future counts as 6 only when shares times multiplier match on both legs:
        // 100 x 1 equals 1 x 100. The next line has 50 x 1 against 100 and falls to 3.
        assertEquals(6, LegClassifier.classifyStrategy(legs(leg(SecurityType.STOCK, BUY, 100, 1), leg(SecurityType.FUTURE, SELL, 1, 100))));
        assertEquals(3, LegClassifier.classifyStrategy(legs(leg(SecurityType.STOCK, BUY, 50, 1), leg(SecurityType.FUTURE, SELL, 1, 100))));
        assertEquals(12, LegClassifier.classifyStrategy(legs(call, leg(SecurityType.BOND, BUY, 1, 1))));
    }

    @Test
    public void twoOptionLegsAreNamedByRightsStrikesExpiriesAndSides() {
        assertSame(StrategyType.BULL_SPREAD, LegClassifier.getSpreadType(legs(option(CALL, 100, BUY), option(CALL, 110, SELL))));
        assertSame(StrategyType.BEAR_SPREAD, LegClassifier.getSpreadType(legs(option(CALL, 100, SELL), option(CALL, 110, BUY))));
        // Two bought options of opposite rights are a straddle at one strike and a strangle at
        // two.
        assertSame(StrategyType.STRADDLE, LegClassifier.getSpreadType(legs(option(CALL, 100, BUY), option(PUT, 100, BUY))));
        assertSame(StrategyType.STRANGLE, LegClassifier.getSpreadType(legs(option(CALL, 110, BUY), option(PUT, 90, BUY))));
        // With equal strikes and one expiry, a put and a call on opposite sides are synthetic.
        // Whether the call is bought decides long or short.
        assertSame(StrategyType.SYNTHETIC_LONG, LegClassifier.getSpreadType(legs(option(PUT, 100, SELL), option(CALL, 100, BUY))));
        assertSame(StrategyType.SYNTHETIC_SHORT, LegClassifier.getSpreadType(legs(option(PUT, 100, BUY), option(CALL, 100, SELL))));
        // Equal strikes on different expiries make a calendar; different strikes as well make a
        // diagonal.
        assertSame(StrategyType.CALENDAR, LegClassifier.getSpreadType(legs(option(CALL, 100, "20250321", BUY, 1),
                option(CALL, 100, "20250620", SELL, 1))));
        assertSame(StrategyType.DIAGONAL, LegClassifier.getSpreadType(legs(option(CALL, 100, "20250321", BUY, 1),
                option(CALL, 110, "20250620", SELL, 1))));
    }

    @Test
    public void optionAgainstStockIsCoveredOrProtectiveOnlyWhenTheSharesCoverTheOption() {
        ComboLeg shortCall = option(CALL, 100, SELL);
        assertSame(StrategyType.COVERED_CALL, LegClassifier.getOptionStockType(legs(shortCall, leg(SecurityType.STOCK, BUY, 100, 1))));
        assertSame(StrategyType.PROTECTIVE_PUT, LegClassifier.getOptionStockType(legs(leg(SecurityType.STOCK, BUY, 100, 1), option(PUT, 95, BUY))));
        // 50 shares cover only half of the 100 the option stands for, so the pair is just
        // option-stock.
        assertSame(StrategyType.OPTION_STOCK, LegClassifier.getOptionStockType(legs(shortCall, leg(SecurityType.STOCK, BUY, 50, 1))));
    }

    @Test
    public void butterflyAndIronCondorNeedEvenWings() {
        // The legs are not in strike order here, yet the wings of 10 and 10 around the body still
        // make a butterfly.
        assertTrue(LegClassifier.isButterfly(legs(option(CALL, 110, "20250321", BUY, 1), option(CALL, 90, "20250321", BUY, 1),
                option(CALL, 100, "20250321", SELL, 2))));
        // Wings 10 and 15 away from the body are uneven, so this is no butterfly.
        assertFalse(LegClassifier.isButterfly(legs(option(CALL, 90, "20250321", BUY, 1), option(CALL, 100, "20250321", SELL, 2),
                option(CALL, 115, "20250321", BUY, 1))));
        assertTrue(LegClassifier.isIronCondor(legs(option(PUT, 90, BUY), option(PUT, 95, SELL), option(CALL, 105, SELL),
                option(CALL, 110, BUY))));
        // The put wing is 5 wide and the call wing 10 wide, so this fails; the condor above has 5
        // and 5.
        assertFalse(LegClassifier.isIronCondor(legs(option(PUT, 90, BUY), option(PUT, 95, SELL), option(CALL, 105, SELL),
                option(CALL, 115, BUY))));
    }
}
