package feature.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import jfix.SecurityType;

import org.junit.Test;

public class ArPriceDisplayConfigTest {

    private static Contract2 contract(SecurityType type, String symbol, String currency) {
        Contract2 contract = new Contract2();
        contract.setSecType(type);
        contract.setSymbol(symbol);
        contract.setCurrencyCode(currency);
        return contract;
    }

    /**
     * Matches children by the config's text and fails with the parent's name, so a missing level
     * shows where the tree stopped.
     */
    private static FxConfigNode child(FxConfigNode parent, String name) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            FxConfigNode node = (FxConfigNode) parent.getChildAt(i);
            if (node.getPriceDisplayConfig().toString().equals(name)) {
                return node;
            }
        }
        throw new AssertionError(name + " is not under " + parent.getPriceDisplayConfig());
    }

    private static List<String> childNames(FxConfigNode parent) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            names.add(((FxConfigNode) parent.getChildAt(i)).getPriceDisplayConfig().toString());
        }
        return names;
    }

    @Test
    public void defaultsFormATreeOfTypesSymbolsAndCurrencyPairs() {
        ArPriceDisplayConfig configs = ArPriceDisplayConfig.create();
        FxConfigNode cash = child(configs.getTree(), "CASH");
        // The children are expected in this order.
        assertEquals("[EUR, GBP, USD]", childNames(cash).toString());
        assertEquals("[EUR.CHF, EUR.GBP, EUR.USD]", childNames(child(cash, "EUR")).toString());
        assertEquals(0, child(configs.getTree(), "STK").getChildCount());
    }

    @Test
    public void lookupFallsBackFromPairToSymbolToTypeToTheRoot() {
        ArPriceDisplayConfig configs = ArPriceDisplayConfig.create();
        assertEquals("EUR.USD", configs.getFor(contract(SecurityType.CASH, "EUR", "USD"), false).toString());
        // EUR.JPY has no pair entry, so the lookup falls back to the symbol. AUD has no symbol
        // entry, so it falls back to the type. A null type falls back to the root.
        assertEquals("EUR", configs.getFor(contract(SecurityType.CASH, "EUR", "JPY"), false).toString());
        assertEquals("CASH", configs.getFor(contract(SecurityType.CASH, "AUD", "USD"), false).toString());
        assertSame(PriceDisplayConfig.ROOT, configs.getFor(contract(null, "X", "USD"), false));
        // findConfig falls back the same way as getFor without create.
        assertEquals("EUR", configs.findConfig(contract(SecurityType.CASH, "EUR", "JPY")).toString());
    }

    @Test
    public void askingToCreateAddsTheMissingLevelsAndRebuildsTheTree() {
        ArPriceDisplayConfig configs = ArPriceDisplayConfig.create();
        // The tree is built before the missing levels are created, so the later getTree shows the
        // rebuild.
        configs.getTree();
        int before = configs.size();
        PriceDisplayConfig created = configs.getFor(contract(SecurityType.CASH, "AUD", "USD"), true);
        assertEquals(3, created.getLevel());
        // CASH already exists, so only AUD and AUD.USD are added: level 3 and two more entries.
        assertEquals(before + 2, configs.size());
        assertEquals("[AUD.USD]", childNames(child(child(configs.getTree(), "CASH"), "AUD")).toString());
        assertSame(created, configs.getFor(contract(SecurityType.CASH, "AUD", "USD"), true));
        // Asking to create an existing pair returns it and adds nothing.
        assertEquals(before + 2, configs.size());
    }

    @Test
    public void refreshTellsListenersOnlyWhenAnEntryChanged() {
        ArPriceDisplayConfig configs = ArPriceDisplayConfig.create();
        configs.getTree();
        // Commits every entry, so the first refresh finds no change and tells nobody.
        for (Object config : configs) {
            ((PriceDisplayConfig) config).commit();
        }
        int[] told = new int[1];
        configs.addListener(() -> told[0]++);
        configs.refresh();
        assertEquals(0, told[0]);
        PriceDisplayConfig eurUsd = configs.getFor(contract(SecurityType.CASH, "EUR", "USD"), false);
        eurUsd.setPrimaryDigits(4);
        // Changing the digits makes the entry differ from the default format, which the next
        // refresh reports once.
        assertFalse(eurUsd.isDefaultFormat());
        configs.refresh();
        assertEquals(1, told[0]);
        assertTrue(configs.contains(eurUsd));
    }
}
