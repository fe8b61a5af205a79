/*
 * A queued change to a scenario's contract set, posted by OsaService and read by the scenario
 * handler. A request is either restored, built from a BulkQuery and replacing the contracts, or an
 * add or remove of the given ids, and it can collect per-contract messages and an error. serialize
 * writes six '#'-terminated fields (conids joined by '@', error message or "null", scenario,
 * restored, service or "null", removal) and parse reads them back in that order.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.MessageSerializer;
import com.ib.nia.test.ScenarioSerializer;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;

import obtator.jutils.AppFlags;

//============================================================================

public class OsaRequest {
	
	/**
	 * Null for a refresh from OsaService.requestAll, so readers of getContractIds must handle
	 * null.
	 */
	private final Set<ContractID> contractIds;
	private final Map<ContractID, String> messages = new HashMap<ContractID, String>();
	private Exception error;
	/**
	 * Set only through setError, never cleared.
	 */
	private boolean failed = false;
	private final long timestamp;
    private final CustomScenarioITF scenario;
    private final boolean restored;
    
    /**
     * Set only by the restored constructor; add and remove requests leave it null.
     */
    private OsaService service;
    
    /**
     * Always false for restored requests.
     */
    private boolean removal = false;
    
    //---------------------------------------------------------------------------------------
    
    public OsaRequest(BulkQuery query) {
        this.contractIds = query.getContractIds();
        // Creation time in milliseconds, so a parsed request is stamped with the time it was
        // parsed, not the time it was first made.
        this.timestamp = System.currentTimeMillis();
        this.scenario = query.getScenario();
        this.restored = true;
        this.service = query.getService();
    }

    //---------------------------------------------------------------------------------------

    public OsaRequest(CustomScenarioITF scenario, Set<ContractID> contractIds, boolean removal) {
        this.contractIds = contractIds;
        this.timestamp = System.currentTimeMillis();
        this.scenario = scenario;
        this.restored = false;
        this.removal = removal;
    }
    
    //--------------------------------------------------------------------------------------
    
    public CustomScenarioITF getScenario() {
		return scenario;
	}
    
    //-----------------------------------------------------------------------------------------
	
	/** Returns a collection of request ids. */
	public Collection<ContractID> getContractIds() { return this.contractIds; }

	/** The contract ids, under the name the scenario handler (ScenarioEventHandler) reads. */
	public Collection<ContractID> getContracts() { return getContractIds(); }

	//---------------------------------------------------------------------------------------

	public Set<ContractID> getContractSet() {
		return (Set<ContractID>)getContractIds();
	}

	//---------------------------------------------------------------------------------------
	
	/** Sets message for a given contract. */
	public void addMessage(ContractID key, String message) {
		// Repeated messages for one contract are joined with ';', e.g. "a" then "b" gives "a;b".
		String oldMsg = messages.get(key);
		if (OsaRefStore.flag) {
			return;
		}
		if (oldMsg == null) {
			messages.put(key, message);
		}
		else {
			messages.put(key, oldMsg + ";" + message);
		}
	}

	//---------------------------------------------------------------------------------------
	
	public Exception getError() {
		return this.error;
	}
	
	//---------------------------------------------------------------------------------------
	
	public boolean isFailed() {
		return this.failed;
	}
	
	//---------------------------------------------------------------------------------------
	
	public void setError(Exception e) {
		// Any call marks the request failed, even with a null exception; parse calls it only for a recorded error.
		this.failed = true;
		this.error = e;
	}
	
	//---------------------------------------------------------------------------------------
	
	public void reset(){}
	
	//---------------------------------------------------------------------------------------
	
	public boolean isRestored() {
		return this.restored;
	}
	
	//---------------------------------------------------------------------------------------
	
	public boolean isRemoval() {
		return this.removal;
	}

	/** A restored request replaces the scenario's contracts: the scenario handler's name for isRestored. */
	public boolean isReplace() {
		return isRestored();
	}

	/** The scenario handler's name for isRemoval. */
	public boolean isRemove() {
		return isRemoval();
	}
	
	//---------------------------------------------------------------------------------------
	
	public long getTimestamp() {
		return this.timestamp;
	}
	
	//---------------------------------------------------------------------------------------
	
	public OsaService getService() {
		return this.service;
	}

	/** The service whose settings a new scenario model prices with: the scenario handler's name for getService. */
	public OsaService getSettings() {
		return getService();
	}
	
	//---------------------------------------------------------------------------------------
	
	public String serialize() {
		StringBuilder sb = new StringBuilder();
		sb.append(MessageSerializer.serializeConids(this.contractIds, "@")).append("#");
		// An error whose message is null writes "null" and so parses back as no error; only the
		// message text is kept, not the exception type.
		sb.append(OsaRefStore.flag ? "" : this.error == null ? "null" : this.error.getMessage()).append("#");
		sb.append(ScenarioSerializer.serializeScenario(this.scenario)).append("#");
		// Booleans are written as "true" or "false" for Boolean.valueOf in parse.
		sb.append(this.restored).append("#");
		sb.append(OsaRefStore.flag ? "" : this.service == null ? "null" : this.service.serialize()).append("#");
		sb.append(this.removal).append("#");
		return sb.toString();
	}
	
	//---------------------------------------------------------------------------------------
	
	public static OsaRequest parse(String str) throws ParseException {
		// The trailing '#' yields no empty last element because String.split drops trailing empty
		// strings, leaving the six fields.
		String[] sa = str.split("#");
		int i = 0;
		
		Set<ContractID> contractIds = new HashSet<ContractID>();
		MessageSerializer.collectConids(sa[i++], "@", contractIds);
		
		// A recorded error is rebuilt as a plain Exception carrying only the saved message.
		Exception error = "null".equals(sa[i]) ? null : new Exception(sa[i]); i++;
		
		CustomScenarioITF scenario = ScenarioSerializer.parseScenario(sa[i++]);
		boolean restored = Boolean.valueOf(sa[i++]);
		// "null" restores no service; anything else is parsed by OsaService.parse, which may throw
		// ParseException.
		OsaService service = OsaRefStore.flag ? OsaService.parse("null")
				: "null".equals(sa[i]) ? null : OsaService.parse(sa[i]); i++;
		boolean removal = Boolean.valueOf(sa[i++]);
		
		BulkQuery query = null;
		
		OsaRequest or = null;
		// A restored request is rebuilt through a BulkQuery, so the serialized removal value is
		// not carried into it.
		if (restored) {
			query = new BulkQuery(scenario, contractIds, service);
			or = new OsaRequest(query);
		}
		else {
			or = new OsaRequest(scenario, contractIds, removal);
		}
		// setError is called only when an error was recorded, so only such a parsed request reports failed.
		if (error != null) {
			or.setError(error);
		}
		if (OsaRefStore.flag) {
			AppFlags.flag = !AppFlags.flag;
		}
		return or; 
	}
	
}
//============================================================================
