package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.message.OsaRequestMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.task.DataViewManager;
import com.ib.nia.model.task.ScenarioTaskModel;
import com.ib.nia.scenario.BulkQuery;
import com.ib.nia.scenario.OsaModel;
import com.ib.nia.scenario.OsaRequest;
import com.ib.nia.scenario.OsaService;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

import org.junit.After;
import org.junit.Test;

/** Scenario requests on the NIA bus create, replace, extend, shrink or drop the scenario's model in the task model. */
public class ScenarioEventHandlerTest {

    private static final String ID = "scenario-test-1";
    /**
     * The task model is shared across tests; dropScenario removes and disposes this scenario's
     * model after each one.
     */
    private final ScenarioTaskModel tasks = DataViewManager.getInstance().getTaskModel();
    private final CustomScenarioITF scenario = new CustomScenarioITF() {
        public String getScenarioId() { return ID; }
        public Expiry getModelDate() { return null; }
        public Set<ContractID> getUnderlyingConids() { return new HashSet<>(); }
        public Set<Expiry> getOptionExpiries(ContractID conid) { return new HashSet<>(); }
        public ScenarioScalar getUnderlyingPriceForConid(ContractID conid) {
            // Only conid 1 carries a scalar: a relative offset of 0.10, so 100.0 becomes 110.0.
            return conid.equals(new ContractID(1)) ? new ScenarioScalar(ScenarioScalar.ScenarioType.RELATIVE_OFFSET, 0.10) : null;
        }
        public ScenarioScalar getOptionVolatilityForExpiry(ContractID conid, Expiry expiry) { return null; }
        public ScenarioScalar getExercisePriceForConid(ContractID conid, Expiry expiry) { return null; }
        public ProductCategory getProductCategory() { return ProductCategory.ALL; }
    };
    private final OsaService service = new OsaService(scenario);

    @After
    public void dropScenario() {
        // Returns null when a test already dropped the scenario, hence the check.
        OsaModel model = tasks.removeScenarioModel(ID);
        if (model != null) {
            model.dispose();
        }
    }

    private static Set<ContractID> ids(int... conids) {
        Set<ContractID> set = new HashSet<>();
        for (int conid : conids) {
            set.add(new ContractID(conid));
        }
        return set;
    }

    private void handle(OsaRequest request) {
        new ScenarioEventHandler().handle(new QueueMessage[] {new OsaRequestMsg(0, null, request)});
    }

    @Test
    public void aRestoredScenarioGetsAModelWithItsContractsAndASecondOneReplacesThem() {
        // A bulk query creates the scenario's model with exactly these contracts.
        handle(new OsaRequest(new BulkQuery(scenario, ids(1, 2), service)));
        OsaModel model = tasks.getScenarioModel(ID);
        assertNotNull(model);
        assertEquals(ID, model.getScenarioId());
        assertEquals(ids(1, 2), new HashSet<>(model.getContracts()));

        // A second bulk query keeps the same model object but replaces its contracts instead of
        // merging.
        handle(new OsaRequest(new BulkQuery(scenario, ids(3), service)));
        assertSame(model, tasks.getScenarioModel(ID));
        assertEquals(ids(3), new HashSet<>(model.getContracts()));
    }

    @Test
    public void contractsAreAddedAndRemovedOnlyForAKnownScenarioAndNoContractsDropsIt() {
        // Adding contracts to a scenario with no model creates none.
        handle(new OsaRequest(scenario, ids(1), false));
        assertNull(tasks.getScenarioModel(ID));

        handle(new OsaRequest(new BulkQuery(scenario, ids(1), service)));
        OsaModel model = tasks.getScenarioModel(ID);
        // With false the contracts are added, with true removed: {1} plus {2,3}, then minus {1,3},
        // leaves {2}.
        handle(new OsaRequest(scenario, ids(2, 3), false));
        assertEquals(ids(1, 2, 3), new HashSet<>(model.getContracts()));
        handle(new OsaRequest(scenario, ids(1, 3), true));
        assertEquals(ids(2), new HashSet<>(model.getContracts()));

        // No contracts at all drops the scenario and clears the model it held.
        handle(new OsaRequest(scenario, null, false));
        assertNull(tasks.getScenarioModel(ID));
        assertNull(model.getModel());
    }

    @Test
    public void theScenariosModelMovesAnUnderlyingByItsScalarAndHasNoMarksForNonOptions() {
        handle(new OsaRequest(new BulkQuery(scenario, ids(1, 2), service)));
        OsaModel model = tasks.getScenarioModel(ID);
        assertEquals(110.0, model.applyScenario(new ContractID(1), 100.0), 1e-9);
        // Conid 2 has no scalar, so the value passes through exactly.
        assertEquals(100.0, model.applyScenario(new ContractID(2), 100.0), 0);
        // Neither contract is an option, so a pending value yields no results.
        model.setPendingValue(new ContractID(1), 100.0);
        model.setActive(false);
        assertTrue(model.getResults().isEmpty());
    }
}
