package com.ib.chart.settings.gui;

import static org.junit.Assert.*;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.AppContext;
import jclient.ContractSelector;

import org.junit.Before;
import org.junit.Test;

/** The composite chart's contract table: its contracts, one blank row for the next one, and the first contract's ratio pinned by the line mode. */
public class CompositeContractTableModelTest {

    /**
     * JUnit makes a new instance per test, so each test starts with its own empty composite and
     * graph.
     */
    private final CompositeChartContractData composite = new CompositeChartContractData();
    private final TwsGraphSettings graph = new TwsGraphSettings();
    private ChartSettingsPanel panel;

    @Before
    public void session() {
        // The context is created once, and kept for later tests.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        graph.setCompositeData(composite);
        panel = new ChartSettingsPanel(null, null, new TwsChartSettings(), false, false);
    }

    private static ChartContractData contract(String symbol, double ratio) {
        ChartContractData data = new ChartContractData();
        jclient.Contract2 contract = new jclient.Contract2();
        contract.setSymbol(symbol);
        data.setContract(contract);
        data.setRealRatio(ratio);
        return data;
    }

    @Test
    public void theTableKeepsOneBlankRowAfterTheCompositesContracts() {
        // Even an empty composite gets one placeholder row, and it is added to the composite's own
        // components.
        CompositeContractTableModel empty = new CompositeContractTableModel(panel, graph, new ContractSelector());
        assertEquals(1, empty.getRowCount());
        assertEquals(1, composite.getComponents().size());
        assertTrue(empty.isPlaceholder(empty.getContract(0)));

        // The placeholder is dropped and IBM added. The new model then appends a blank row, which
        // is the composite's second component itself.
        composite.getComponents().clear();
        composite.getComponents().add(contract("IBM", 2));
        CompositeContractTableModel model = new CompositeContractTableModel(panel, graph, new ContractSelector());
        assertEquals(2, model.getRowCount());
        assertEquals("IBM", model.getContract(0).getSymbol());
        assertSame(model.getContract(1), composite.getComponents().get(1));
        // Refreshing the data must not append a second blank row.
        model.fireTableDataChanged();
        assertEquals(2, model.getRowCount());
    }

    @Test
    public void theFirstContractsRatioIsPinnedByTheLineModeOfAnAutofitComposite() {
        composite.getComponents().add(contract("IBM", 3));
        composite.getComponents().add(contract("MSFT", 2));
        CompositeContractTableModel model = new CompositeContractTableModel(panel, graph, new ContractSelector());
        // Without autofit the first ratio stays as set, 3.
        model.updateFirstRow();
        assertEquals(3, model.getContract(0).getRealRatio(), 0);

        composite.setAutofit(true);
        composite.setDrawAutofitAsOneLine(false);
        model.updateFirstRow();
        // In an autofit composite drawn as separate lines, the first ratio is pinned to 1. Drawn
        // as one line, it is pinned to -1. Other rows keep their ratios.
        assertEquals(1, model.getContract(0).getRealRatio(), 0);
        composite.setDrawAutofitAsOneLine(true);
        // refresh applies the same pinning as updateFirstRow.
        model.refresh();
        assertEquals(-1, model.getContract(0).getRealRatio(), 0);
        assertEquals(2, model.getContract(1).getRealRatio(), 0);
    }

    @Test
    public void anEditThatStartsNoLookupLeavesNothingToFill() throws Exception {
        CompositeContractTableModel model = new CompositeContractTableModel(panel, graph, new ContractSelector());
        // Empty text starts no lookup, so the later addContract has no row to fill. The
        // placeholder stays the only row and holds no contract.
        model.editContract("", model.getContract(0));
        jclient.Contract2 ibm = new jclient.Contract2();
        model.addContract(ibm);
        assertEquals(1, model.getRowCount());
        assertNull(model.getContract(0).getContract());
    }
}
