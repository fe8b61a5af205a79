package feature.company;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Set;

import javax.swing.JCheckBox;

import jclient.selectmenu.OrderListener;
import jfix.ContractBatch;
import jfix.ContractDescription;
import jfix.SecurityType;
import jfix.SpreadDescriptionKind;

import org.junit.Test;

/** The company search results: the companies the search filter takes, their product types, narrowed by the type boxes. */
public class CompanyTableModelTest {

    /** The search takes no futures and no company called XYZ. */
    private final OrderListener search = new OrderListener() {
        public boolean accepts(ContractDescription contract) {
            return !"XYZ".equals(contract.getSymbol());
        }

        public boolean accepts(SpreadDescriptionKind kind) {
            return kind.getType() != SecurityType.FUTURE;
        }
    };

    /**
     * IBM offers stock and options, MSFT stock and futures, and XYZ is refused outright. So two
     * rows load and the taken types are STOCK and OPTION, with futures dropped.
     */
    private static ContractBatch batch() {
        ContractBatch batch = new ContractBatch();
        batch.add(new ContractDescription(8314, "IBM", SecurityType.STOCK, "NYSE", "USD", null, "STK;OPT"));
        batch.add(new ContractDescription(272093, "MSFT", SecurityType.STOCK, "NASDAQ", "USD", null, "STK;FUT"));
        batch.add(new ContractDescription(1, "XYZ", SecurityType.STOCK, "NYSE", "USD", null, "STK"));
        return batch;
    }

    private static String symbols(CompanyTableModel model) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < model.getRowCount(); i++) {
            text.append(((CompanyRow) model.getRowObject(i, -1)).getContract().getSymbol()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * The type boxes sit in the panel's first child container and are matched by their label,
     * which is the kind's text.
     */
    private static void untick(CompanyFilterPanel panel, SecurityType type) {
        for (Component c : ((Container) panel.getComponent(0)).getComponents()) {
            if (c instanceof JCheckBox && ((JCheckBox) c).getText().equals(new SpreadDescriptionKind(type, null).toString())) {
                ((JCheckBox) c).setSelected(false);
            }
        }
    }

    @Test
    public void theSearchedCompaniesAreListedWithTheProductTypesTheSearchTakes() {
        CompanyTableModel model = CompanyTableModel.create(search);
        model.loadContracts(batch());
        assertEquals("IBM MSFT", symbols(model));
        Set<?> types = model.getMatchedTypes();
        assertEquals(2, types.size());
        assertTrue(types.contains(new SpreadDescriptionKind(SecurityType.STOCK, null)));
        assertTrue(types.contains(new SpreadDescriptionKind(SecurityType.OPTION, null)));
    }

    @Test
    public void untickingATypeHidesTheCompaniesWithoutAnyTickedTypeUntilTheRowsAreRefreshed() {
        CompanyTableModel model = CompanyTableModel.create(search);
        model.loadContracts(batch());
        CompanyFilterPanel panel = new CompanyFilterPanel();
        panel.setFilters((SpreadDescriptionKind[]) model.getMatchedTypes().toArray(new SpreadDescriptionKind[0]));

        model.filterRows(panel.getFilter());
        assertEquals("IBM MSFT", symbols(model));
        // MSFT's only taken type is stock, so it goes, while IBM stays on its options.
        untick(panel, SecurityType.STOCK);
        model.filterRows(panel.getFilter());
        assertEquals("IBM", symbols(model));
        untick(panel, SecurityType.OPTION);
        model.filterRows(panel.getFilter());
        // With no box ticked, no company passes.
        assertEquals("", symbols(model));

        // Refreshing undoes the type filter and shows every loaded company again.
        model.refreshRows();
        assertEquals("IBM MSFT", symbols(model));
        // Reset clears the shown rows but keeps the loaded answer, which the next refresh brings
        // back.
        model.reset();
        assertEquals(0, model.getRowCount());
        model.refreshRows();
        assertEquals("IBM MSFT", symbols(model));
    }

    @Test
    public void anEmptyAnswerEmptiesTheTableAndItsTypes() {
        CompanyTableModel model = CompanyTableModel.create(search);
        model.loadContracts(batch());
        // A later answer replaces the earlier one rather than adding to it, and an empty one still
        // counts as loaded.
        model.loadContracts(new ContractBatch());
        assertEquals(0, model.getRowCount());
        assertTrue(model.getMatchedTypes().isEmpty());
        assertTrue(model.isLoaded());
        model.refreshRows();
        assertEquals(0, model.getRowCount());
    }
}
