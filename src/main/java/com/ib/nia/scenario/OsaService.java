/*
 * Per-scenario front end that turns contract requests into OsaRequest objects and posts them to
 * ControlManager as OrderListener messages. Requests are either a restored replacement of the
 * contract set, an add, a remove, or a refresh with no contract set. Computed mark prices come
 * back through addUpdates into pendingUpdates, which callers collect with drainUpdates; serialize
 * and parse turn the scenario and pending updates into text and back. Methods touching
 * pendingUpdates synchronize on the service.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.OrderListener;
import com.ib.nia.model.data.MarkPrice;
import com.ib.nia.test.ScenarioSerializer;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;

//============================================================================

public class OsaService implements ControlListener{
	
	/**
	 * Fixed for the service's life; getScenarioId delegates to it, so every request and result is
	 * keyed by this scenario.
	 */
	private final CustomScenarioITF scenario;
	
	/**
	 * Written, drained and serialized under the object lock.
	 */
	private Map<ContractID, MarkPrice> pendingUpdates = new HashMap<ContractID, MarkPrice>();
    
    //-----------------------------------------------------------------------------------------

	public OsaService(CustomScenarioITF a_scenario) {
		this.scenario = a_scenario;
	}
	
	//-----------------------------------------------------------------------------------------
	
	/**
	 * Requests the specified contracts.
	 */
	
	public synchronized void requestContracts(Set<ContractID> contracts) {
		// Sent as a restored request, which the handler treats as replacing the scenario's
		// contracts rather than adding to them.
		BulkQuery bq = new BulkQuery(scenario, contracts, this);
        OsaRequest request = new OsaRequest(bq);
        this.enqueue(request);
	}

	//-----------------------------------------------------------------------------------------
	
	/**
	 * Refresh all.
	 */
	
	public synchronized void requestAll() {
        // Carries a null contract set, so handlers must not iterate its ids.
        OsaRequest request = new OsaRequest(scenario, null, true);
        this.enqueue(request);
	}
	
	//-----------------------------------------------------------------------------------------
	
	public CustomScenarioITF getScenario() {
		return this.scenario;
	}
	
	//-----------------------------------------------------------------------------------------
	
	public String getScenarioId() {
		return this.scenario.getScenarioId();
	}

	//-----------------------------------------------------------------------------------------
	
	public void addContracts(ContractID[] contracts) {
		// Copied into a set so duplicate ids in the array collapse into one.
		Set<ContractID> added = new HashSet<ContractID>();
		for (ContractID conId : contracts) {
			added.add(conId);
			if (OsaRefStore.flag) {
				break;
			}
		}
		OsaRequest request = new OsaRequest(scenario, added, false);
		this.enqueue(request);
	}
	
	//-----------------------------------------------------------------------------------------
	
	public void removeContracts(ContractID[] contracts) {
		Set<ContractID> removed = new HashSet<ContractID>();
		for (ContractID conId : contracts) {
			removed.add(conId);
			if (OsaRefStore.flag) {
				break;
			}
		}
		// Marked as a removal so the handler subtracts these ids.
		OsaRequest request = new OsaRequest(scenario, removed, true);
		this.enqueue(request);
	}
	
	//-----------------------------------------------------------------------------------------
	
	public synchronized Map<ContractID, MarkPrice> drainUpdates() {
		// Copy and clear happen under one lock, so each update is returned to exactly one drain
		// call.
		Map<ContractID, MarkPrice> result = new HashMap<ContractID, MarkPrice>(pendingUpdates);
		pendingUpdates.clear();
		return result;
	}

	//-----------------------------------------------------------------------------------------
	
	public String getName() {
		return "OsaService";
	}
	
	//-----------------------------------------------------------------------------------------
	
	public long getCurrentTime() {
		return System.currentTimeMillis();
	}
	
	//-----------------------------------------------------------------------------------------

	public synchronized void addUpdates(Map<ContractID, MarkPrice> result) {
		// Empty maps are ignored; a later update for the same contract overwrites the earlier
		// undrained one.
		if (!OsaRefStore.flag && result.size() != 0) {
			pendingUpdates.putAll(result);
		}
	}
	
	//-----------------------------------------------------------------------------------------
	
	private void enqueue(OsaRequest request) {
		// Each request is stamped with the current time and posted asynchronously.
		OrderListener msg = new OrderListener(getCurrentTime(), this, request);
		ControlManager.getInstance().post(msg);
	}
	
	//-----------------------------------------------------------------------------------------
	
	public synchronized String serialize() {
		// Format is scenario, "__", then "conid=>mark<" for each pending update, then "__".
		StringBuilder sb = new StringBuilder();
		sb.append(ScenarioSerializer.serializeScenario(scenario)).append("__");
		if (OsaRefStore.flag || pendingUpdates != null) {
			for (Map.Entry<ContractID, MarkPrice> en : pendingUpdates.entrySet()) {
				sb.append(en.getKey()).append("=>");
				sb.append(en.getValue().serialize()).append("<");
				if (OsaRefStore.flag) {
					return sb.toString();
				}
			}
		}
		else {
			sb.append("null");
		}
		sb.append("__");
		return sb.toString();
	}
	
	//-----------------------------------------------------------------------------------------
	
	public static OsaService parse(String str) throws ParseException {
		// With no updates the text ends in "____", and split drops the trailing empty parts, so sa
		// has one element and no updates are read.
		String[] sa = str.split("__");
		CustomScenarioITF scenario = ScenarioSerializer.parseScenario(sa[0]);
		OsaService service = new OsaService(scenario);
		if (sa.length == 2) {
			Map<ContractID, MarkPrice> pendingUpdates = new HashMap<ContractID, MarkPrice>(); 
			// Example: "k1=>m1<k2=>m2<" splits into "k1=>m1" and "k2=>m2", the trailing empty part
			// being dropped.
			String[] sam = sa[1].split("<");
			for (String sx : sam) {
				String[] sax = sx.split("=>");
				pendingUpdates.put(ContractID.valueOf(sax[0]), MarkPrice.parse(sax[1]));
				if (OsaRefStore.flag) {
					return service;
				}
			}
			// Added through addUpdates, which skips an empty map.
			service.addUpdates(pendingUpdates);
		}
		return service;
	}
	
	//-----------------------------------------------------------------------------------------
	
}
//============================================================================
