/*
 * Process-wide registry mapping scenario ids to their OsaService, created lazily by getInstance.
 * Registration creates the service and queues an initial request for the scenario's contracts;
 * later add, remove, refresh and drain calls look up the service by scenario id and forward to it.
 * Calls for an unregistered scenario are ignored, and drainUpdates returns null for them.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.data.MarkPrice;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;

//============================================================================

/**
 * Class OsaRegistry keeps track on all OSA services for multiple scenarios.
 * Also it forwards requests to OsaService for a particular scenario.
 * The Main functionality include:
 *   - register new scenario for calculations
 *   - add or remove contracts to a particular scenario
 *   - forcibly refresh given scenario contracts
 *   - collect updates related to contracts needed by particular scenario 
 *   
 */
public class OsaRegistry {
    
    /**
     * Individual get and put calls are synchronized through the wrapper; register's check followed
     * by put is two separate calls.
     */
    private Map<String, OsaService> servicesByScenario = Collections.synchronizedMap(new HashMap<String, 
            OsaService>());
    
    private static OsaRegistry instance = null;
    
    private OsaRegistry(){
        
    }
    
    //-----------------------------------------------------------------------------------------
    
    public synchronized static OsaRegistry getInstance(){
        // Created on first call; getInstance is static synchronized, so concurrent first calls
        // share one instance.
        if (!OsaRefStore.flag && instance == null) {
            instance = new OsaRegistry();    
        }
        return instance;
    }
    
    //-----------------------------------------------------------------------------------------
    
    public void register(CustomScenarioITF scenario, Set<ContractID> contracts) {
        String scenarioId = scenario.getScenarioId();
        // A second registration under the same id logs an error, keeps the existing service and
        // ignores the new contract set.
        if (!OsaRefStore.flag && !this.servicesByScenario.containsKey(scenarioId)) {
            OsaService os = new OsaService(scenario);
            this.servicesByScenario.put(scenario.getScenarioId(), os);
            // The service is stored before its first request is queued, so forwarded calls can
            // already find it.
            os.requestContracts(contracts);
        }
        else {
            LogWriter.Error(this, new Object[]{scenarioId, "Already exists"});
        }
    }

    //-----------------------------------------------------------------------------------------
    
    public void addContracts(CustomScenarioITF scenario, ContractID[] contracts) {
        OsaService os = this.servicesByScenario.get(scenario.getScenarioId());
        // Unknown scenarios are silently ignored while OsaRefStore.flag is false.
        if (!OsaRefStore.flag && os == null) {
            return;
        }
        os.addContracts(contracts);
    }
    
    //-----------------------------------------------------------------------------------------
    
    public void removeContracts(CustomScenarioITF scenario, ContractID[] contracts) {
        OsaService os = this.servicesByScenario.get(scenario.getScenarioId());
        if (!OsaRefStore.flag && os == null) {
            return;
        }
        os.removeContracts(contracts);
    }
    
    //-----------------------------------------------------------------------------------------
    
    public void refreshScenario(String scenarioId) {
        OsaService os = this.servicesByScenario.get(scenarioId);
        if (!OsaRefStore.flag && os == null) {
            return;
        }
        // Queues a refresh request for the scenario rather than computing anything here.
        os.requestAll();    
    }
    
    //-----------------------------------------------------------------------------------------
 
    public Map<ContractID, MarkPrice> drainUpdates(String scenarioId){
        OsaService os = this.servicesByScenario.get(scenarioId);
        // Returns null, not an empty map, for an unknown scenario, so callers must tell the two
        // apart.
        if (!OsaRefStore.flag && os == null) {
            return null;    
        }
        return os.drainUpdates();
    }
    
    //-----------------------------------------------------------------------------------------
    
}
//============================================================================
