/*
 * Keeps the clearing-account rules (ClearingAccount2) of one group, along with derived lookup
 * data: sets of codes, names and owner handles, a RuleIndex, and two lazily filled maps from
 * normalized name to RuleEntry lists (plain and override). Rules enter through addRule, which
 * diverts some contract-like codes into a pending list instead of the active list; the validator
 * constructor, the copy constructor, mergeFrom and combine all feed addRule. Lookups go through
 * resolveRule, which either treats expiryMonth as an FA account or group name, or tries the index
 * and then the name maps. mergeWith filters this set's rules with another set's two filters and
 * rebuilds the caches, and the profiles map links labels to other rule sets. Many branches read
 * the static ClearingOption.strictMode flag, which all instances share.
 */
package feature.clearing;

import norrivio.attribs.Clearing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;

import feature.clearing.profiles.ClearingSelection;
import feature.clearing.profiles.ProfileRules;
import feature.configure.ConfigEntry;

import jclient.AppContext;

import jfa.FAController;
import jfa.groups.ListOfAccts;

import jfix.SecurityType;
import jfix.AcctUtils;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

/***
 * Holds account rules for a group (or default)
 */
public class ClearingRuleSet {
	/**
	 * Both shared instances use the no-argument constructor, so they start empty, with
	 * SecurityType.DEFAULT as source and readOnly false.
	 */
	public final static ClearingRuleSet DEFAULT = new ClearingRuleSet(); 
	public final static ClearingRuleSet SECONDARY = new ClearingRuleSet(); 
	
	// shared empty result
	private static final ArrayList EMPTY_LIST = new ArrayList();
	
	/**
	 * Only the validator constructor sets this (to the validator's name, or "" when there is
	 * none); the other constructors leave it null. copyLookup registers a set under it only when
	 * it is non-empty.
	 */
	private String name;
	
	private final List rules; // rules in this group
	private final Set codes; // codes of the rules
	private final Set names; // names of the rules
	/**
	 * Holds each admitted rule's handle (getHandle); countHandles reports its size.
	 */
	private final Set owners;
	/**
	 * Mirrors the active rules: addRule, applyFilter and clearAll update it together with the
	 * rules list.
	 */
	private final RuleIndex index;
	/**
	 * Both name maps are filled only on demand by selectMap. They are emptied by clearAll and
	 * clearCaches, and the next lookup then rebuilds them.
	 */
	private final Map byName; // map of contract name --> rules
	private final Map byNameOverride; // map of contract name --> rules, override variant
	/**
	 * Rules that addRule diverts (reportable code, non-direct source, not read-only) go here. They
	 * are kept out of codes, names, owners and index, and are reached only by findPendingRule, the
	 * filters and the map builders.
	 */
	private final List pending;
	/**
	 * Both filters are built around this set. Another set applies them to its own rules through
	 * collectNames when merging with this one.
	 */
	private final AccountFilter filterA;
	private final AccountFilter filterB;
	/**
	 * addRule reads isDirect on this value to decide whether reportable codes are put in pending;
	 * the copy constructor carries it over.
	 */
	private SecurityType ruleSource;
	
	/**
	 * Maps a label to a rule set, filled by copyLookup; getByName falls back to this set when a
	 * label is absent.
	 */
	private final HashMap profiles;
	/**
	 * When true, addRule never diverts rules into pending.
	 */
	private final boolean readOnly;
	

	//--------------------------------------------------------------
	// Accessors

	public ClearingAccount2 getRule(int i) {
		// Indexes only the active list, so i must be in 0..size2()-1, or ArrayList throws.
		return (ClearingAccount2) rules.get(i); 
	}
	
	public int size2() {
		return rules.size();
	}

	/** Same as size2: the number of rules. */
	public int count() {
		return size2();
	}

	/** Same as getRule. */
	public ClearingAccount2 get(int i) {
		return getRule(i);
	}


	public String getName() {
		return name;
	}
	
	/**
	 * Returns true exactly when the active rule list is empty.
	 */
	public boolean isSizeOdd() {
		return rules.size() == 0;
	}
	
	public int countHandles() {
		return owners.size();
	}
	
	
	public int countNames() {
		return names.size();
	}
	
	/**
	 * Reads the AppContext singleton on every call, so the result follows the current settings
	 * rather than those in force at construction.
	 */
	public boolean isFlagEnabled() {
		return !getSettings().isFlagDisabled();
	}

	public Set getNames() {
		return names;
	}

	/**
	 * Covers only rules admitted by addRule; codes still held in pending are not included.
	 */
	public boolean containsCode(String code) {
		return codes.contains(code);
	}


	private AppContext getSettings() {
		return AppContext.getInstance();
	}


	/**
	 * Builds empty structures only; unlike the validator constructor, it leaves name unset and
	 * adds nothing to profiles.
	 */
	protected ClearingRuleSet(SecurityType source) {
		rules = new ArrayList();
		codes = new HashSet();
		names = new HashSet();
		owners = new HashSet();
		index = new RuleIndex(null);
		byName = new HashMap();
		byNameOverride = new HashMap();
		pending = new ArrayList();
		filterA = new PrimaryFilter(this);
		filterB = new SecondaryFilter(this);
		profiles = new HashMap();
		this.ruleSource = source;
		readOnly = false;
	}
	
	protected ClearingRuleSet() {
		this(SecurityType.DEFAULT);
	}
	
	
	/**
	 * Delegates with autoAdd set to true.
	 */
	protected ClearingRuleSet(TickFlags validator, SecurityType source) {
		this(validator, source, true);
	}


	
	/**
	 * Delegates with readOnly set to false.
	 */
	protected ClearingRuleSet(TickFlags validator, SecurityType source, boolean autoAdd) {
		this(validator, source, autoAdd, false);
	}

	
	/**
	 * For each validator option, a primary option whose code is flagged adds a rule built with
	 * true. A second rule built with false is added unless the option is primary with a derived
	 * code. Example: a flagged, non-derived primary gives two rules, a non-primary option gives
	 * one, and an unflagged derived primary gives none.
	 */
	protected ClearingRuleSet(TickFlags validator, SecurityType source, boolean autoAdd, boolean readOnly) {
		rules = new ArrayList();
		codes = new HashSet();
		names = new HashSet();
		owners = new HashSet();
		index = new RuleIndex(null);
		byName = new HashMap();
		byNameOverride = new HashMap();
		pending = new ArrayList();
		filterA = new PrimaryFilter(this);
		filterB = new SecondaryFilter(this);
		profiles = new HashMap();
		this.ruleSource = source;
		this.readOnly = readOnly;
		
		AcctUtils acctUtils = getSettings().getAcctUtils();
		
		// Collects every option code seen, so that addUnlessListed, directly or through
		// ContractsCallback, skips codes already covered by the validator.
		HashSet set = new HashSet();
		
		// A null validator skips the loop; name then becomes "" and an error is logged below.
		for (int lp = 0; validator != null && lp < validator.size(); ++lp) {
			ClearingOption elem = validator.get(lp);
			
			set.add(elem.getCode());
			
			if (elem.isPrimary() && (validator.hasFlag(elem.getCode()))) {
				addRule(new ClearingAccount2(elem, true));
			}
			
			if ( elem.isPrimary() && !ContractSelectionCallback.isDerived(elem.getCode()) || !elem.isPrimary()) {
				addRule(new ClearingAccount2(elem, false));
			}
		}
		
		// With AcctUtils available, adding extra codes is left to a ContractsCallback listener.
		// Without it, only the current account code is tried right away.
		if (autoAdd) {
			if (acctUtils != null) {
				acctUtils.addListener(new ContractsCallback(this, set, validator));
			} else {
				addUnlessListed(set, validator, AppContext.getInstance().getAccountCode());
			}
		}
		name = validator != null ? validator.getName() : "";
		
		if (validator == null) {
			StringUtils.logError("Clearing Rules are NULL");
		}

		// Registers this set in its own profiles under its name (when non-empty), so
		// getByName(name) returns this set.
		copyLookup(this);
	}

	
	/**
	 * copy constructor
	 */
	public ClearingRuleSet(ClearingRuleSet other) {
		// The flag is saved before the copy. When AppFlags.invertOnCopy is set, the static flag is
		// afterwards set to the inverse of this saved value, which changes behaviour for every
		// instance.
		boolean orig_strictMode = ClearingOption.strictMode;
		
		rules = new ArrayList();
		codes = new HashSet();
		names = new HashSet();
		owners = new HashSet();
		index = new RuleIndex(null);
		byName = new HashMap();
		byNameOverride = new HashMap();

		pending = new ArrayList();
		filterA = new PrimaryFilter(this);
		filterB = new SecondaryFilter(this);
		profiles = new HashMap();
		ruleSource = other.ruleSource;
		readOnly = other.readOnly;

		// Goes through addRule, so the copied rules are re-sorted by this set's readOnly and
		// ruleSource, which are set just above. A pending rule of the other set can land in either
		// list here.
		mergeFrom(other);
		// Registers the other set under its name, or copies its profiles when it has none.
		copyLookup(other);

		if (AppFlags.invertOnCopy) {
			ClearingOption.strictMode = !orig_strictMode;
		}
	}


	/**
	 * A "none" selection keeps this set; any other selection looks up its label and falls back to
	 * this set.
	 */
	public ClearingRuleSet forProfile(ClearingSelection prof) {		
		if (prof.isNone()) {
			return this;
		}
		
		return getByName(prof.getLabel());
	}


	public ClearingRuleSet getByName(String name) {
		ClearingRuleSet rs = (ClearingRuleSet) profiles.get(name);
		return rs != null ? rs : this;
	}


	/**
	 * Adds a rule for code only if the code was not collected from the options and either there is
	 * no validator, the validator lacks the code, or AcctUtils forces it. The third constructor
	 * argument is true only when the code is neither derived, synthetic nor generated.
	 */
	private void addUnlessListed(HashSet set, TickFlags validator, String code) {
		if (!set.contains(code) && (validator == null || !validator.contains(code) || AcctUtils.isForced(code))) {
			addRule(new ClearingAccount2(code, false, !(ContractSelectionCallback.isDerived(code) || 
					ContractSelectionCallback.isSynthetic(code) || 
					ContractSelectionCallback.isGenerated(code))));
		}
	}



	//--------------------------------------------------------------
	// Rules

	/**
	 * @return rule entries common to the given accounts
	 */
	public List getRulesFor(ListOfAccts accounts, boolean showBBOverride) {
		// Example: accounts A and B, with lists [x,y] and [y,z], give [y]. If B had no rules
		// (outside strict mode), the whole result would be empty.
		if (accounts == null) {
			return EMPTY_LIST;
		}
		if (accounts.size() == 0) {
			return EMPTY_LIST;
		}
		
		// EMPTY_LIST is one static list returned by many calls, so anything added to it would show
		// up in every later empty result.
		Map map = selectMap(showBBOverride);
		if (map.size() == 0) {
			return EMPTY_LIST;
		}

		List merged = null;
		
		// Intersects the rule lists of every account in order. Contract-like names are skipped
		// unless strictMode is set; an account with no rules makes the result empty.
		loop: for (Iterator it = accounts.iterator(); it.hasNext();) {
			String account = ContractSelectionCallback.normalize((String) it.next());			
			List rules;

			// don't look up by account if it looks like a contract name
			if (!AcctUtils.isContractName(account) || ClearingOption.strictMode) {
				 // The map was already filled by the selectMap call above, so this second call
				 // returns the same map.
				 rules = (List) selectMap(showBBOverride).get(account);
			} else {
				continue loop;
			}
			
			if (ClearingOption.strictMode || (rules != null && !rules.isEmpty())) {
				merged = intersect(merged, rules);
			} else {
				return EMPTY_LIST;
			}
		}

		// merged stays null when every account was skipped as a contract-like name.
		return merged != null ? merged : EMPTY_LIST;
	}

	
	/**
	 * @return List<RuleEntry>
	 */
	public List getRulesByName(String account, boolean showBBOverride) {
		// Returns the cached list itself, not a copy. Outside strict mode a missing name yields
		// EMPTY_LIST; in strict mode it yields null.
		String symbol = ContractSelectionCallback.normalize(account);
		ArrayList rules = (ArrayList) selectMap(showBBOverride).get(symbol);
		
		return !ClearingOption.strictMode ? (rules != null ? rules : EMPTY_LIST) : rules;
	}


	/**
	 * Same as getRulesByName: the entries (ClearingEntry) of the account.
	 */
	public List findEntries(String account, boolean showBBOverride) {
		return getRulesByName(account, showBBOverride);
	}


	/**
	 * Outside strict mode, an empty map is filled from all active rules through LoadCallback
	 * before it is returned. In strict mode the map is returned as it is, possibly empty.
	 */
	private Map selectMap(boolean showBBOverride) {
		Map map = mapFor(showBBOverride);
		
		if (ClearingOption.strictMode) {
			return map;
		}
		
		if (map.size() == 0) {
			// fill the map from the rules
			forEachRule(new LoadCallback(this, showBBOverride));
		}
		
		return mapFor(showBBOverride);
	}


	private Map mapFor(boolean showBBOverride) {
		return showBBOverride ? byNameOverride : byName;
	}


	/**
	 * Skips rules that isApplicable rejects. Otherwise it appends a RuleEntry carrying the
	 * aggregation's hold name, or its passed name when the options are marked passed, plus the
	 * rule's options and owner.
	 */
	private void appendRule(ArrayList rules, ClearingAccount2 rule, boolean showBBOverride) {
		String aggHoldName = getSettings().getAggregation().getHoldName();
		String aggPassedName = getSettings().getAggregation().getPassedName();
		
		if (!isApplicable(rule, showBBOverride)) {
			return;
		}

		if (!rule.getOptions().isPassed()) {
			rules.add(new RuleEntry(aggHoldName, rule.getOptions(), rule.getOwner()));
		} else {
			rules.add(new RuleEntry(aggPassedName, rule.getOptions(), rule.getOwner()));
		}
	}
	

	/**
	 * Outside override mode every rule applies. In override mode a rule applies if showBBOverride
	 * is set, if the flag is enabled and the rule is aggregated, or if some rule is eligible and
	 * the rule is "all" or "own group" (&& binds tighter than ||).
	 */
	public boolean isApplicable(ClearingAccount2 rule, boolean showBBOverride) {
		if (!getSettings().isOverrideMode()) {
			return true;
		}
		return showBBOverride || isFlagEnabled() && rule.getOptions().isAggregated() ||
			hasEligible() && rule.getOptions().isAll() || hasEligible() && rule.getOptions().isOwnGroup();
	}

	/**
	 * The first call copies rules. Later calls keep only entries of merged that rules contains, by
	 * RuleEntry equality. Example: null and [a,b] give [a,b]; then [a,b] and [b,c] give [b]. A new
	 * list is always returned, so cached map lists are never changed.
	 */
	private static List intersect(List merged, List rules) {
		if (merged == null) {
			return (rules != null) ? new ArrayList(rules) : new ArrayList();
		}
		if (rules == null) {
			return new ArrayList();
		}
		
		merged = new ArrayList(merged);

		for (Iterator it = merged.iterator(); it.hasNext();) {
			RuleEntry element = (RuleEntry) it.next();
			
			if (!rules.contains(element)) {
				it.remove();
			}
		}
		
		return merged;
	}

	
	/**
	 * The pending check runs before the restriction check, so a restricted reportable code from a
	 * non-direct, writable set is still kept in pending. The name maps are not updated here; once
	 * filled, they reflect rules added later only after clearAll or clearCaches.
	 */
	protected void addRule(ClearingAccount2 rule) {	
		boolean isAlgo = isReportable(rule.getCode());
		
		if (isAlgo && !ruleSource.isDirect() && !readOnly) {
			pending.add(rule);
			return;
		}
		
		if (isAlgo && AcctUtils.isRestricted(rule.getCode())) {
			return;
		}
				
		codes.add(rule.getCode());
		names.add(rule.getName());
		owners.add(rule.getHandle());
		
		rules.add(rule);
		index.add(rule);
	}


	/**
	 * A code counts as reportable when it looks like a contract name, is not the EXCLUDED tag's
	 * code, and either override mode is on or it is not a Cobb account.
	 */
	private static boolean isReportable(String code) {
		boolean debug = AppContext.getInstance().isOverrideMode() || !AcctUtils.isCobbAccount(code);
		
		return debug && AcctUtils.isContractName(code) && !ActionTags.EXCLUDED.getCode().equals(code); 
	}
	
	
	/**
	 * Empties every rule list and cache, but keeps profiles, name and the filters.
	 */
	protected void clearAll() {
		pending.clear();
		rules.clear();
		index.clear();
		owners.clear();
		names.clear();
		codes.clear();
		byName.clear();
		byNameOverride.clear();
	}
	
	

	
	/**
	 * @return matching rule, null if not found
	 */
	public ClearingAccount2 findRule(String contractName, Clearing clear, String expiryMonth) {
		// The Cobb shortcut runs before the null check on clear, so a Cobb account resolves even
		// without clearing data.
		boolean support4Cobb = getSettings().supportsCobb();

		if (support4Cobb && AcctUtils.isCobbAccount(contractName)) {
			return ClearingOption2.forAccount(contractName);
		}
		
		if (clear == null) {
			return null;
		}

		// The lookup order is the exact name, then (only without an expiry) the normalized name
		// for derived contracts, else the bare symbol. A derived name without an expiry never
		// reaches the symbol lookup.
		String symbol = ContractSelectionCallback.symbolOf(contractName);
		
		ClearingAccount2 rule = findRuleIn(contractName, clear, expiryMonth);

		if (rule == null && StringUtils.isEmpty(expiryMonth) && ContractSelectionCallback.isDerived(contractName)) {
			return findRuleIn(ContractSelectionCallback.normalize(contractName), clear, expiryMonth);
		}

		if (rule == null && StringUtils.isEmpty(expiryMonth)) {
			rule = findRuleIn(symbol, clear, expiryMonth);
		}
		return rule;
	}
	

	public ClearingAccount2 findRuleFor(String contractName, Clearing clear) {
		return findRule(contractName, clear, null);
	}


	/**
	 * Tries the exact lookup and, outside strict mode, a second lookup with applyDefHold set. A
	 * result is kept only if clear's account equals the rule options' account or the rule's owner.
	 */
	public ClearingAccount2 findMatchingRule(String account, Clearing clear) {
		ClearingAccount2 rule = findRuleIn(account, clear, null);


		if (!ClearingOption.strictMode && rule == null) {
			rule = findRuleOrDefault(account, clear, null, true);
		}

		if (rule != null && (StringUtils.areEqual(clear.getAccount(), rule.getOptions().getAccount()) ||
				StringUtils.areEqual(clear.getAccount(), rule.getOwner()))) {
			return rule;
		}

		return null;
	}

	
	public ClearingAccount2 findRuleIn(String contractName, Clearing clear, String expiryMonth) {
		return findRuleOrDefault(contractName, clear, expiryMonth, false);
	}

	
	/**
	 * useFront is true exactly when expiryMonth is empty, and useDefaultIfMissing is passed on as
	 * applyDefHold.
	 */
	public ClearingAccount2 findRuleOrDefault(String contractName, Clearing clear, String expiryMonth, boolean useDefaultIfMissing) {
		if (clear == null) {
			return null;
		}

		return findRuleWith(contractName, clear.getAccount(), clear.getType(), expiryMonth, StringUtils.isEmpty(expiryMonth), useDefaultIfMissing);
	}

	/**
	 * @return matching rule, null if not found
	 */
	public ClearingAccount2 findRuleByAccount(String contractName, String account, String type, String expiryMonth) {
		// Uses the five-argument form, so applyDefHold is false.
		return findRuleWith(contractName, account, type, expiryMonth, StringUtils.isEmpty(expiryMonth));
	}

	
	public ClearingAccount2 findRuleByPair(String contractName, String account, String type) {
		return findRuleByAccount(contractName, account, type, null);
	}

	
	/**
	 * @return matching rule, null if not found
	 */
	public ClearingAccount2 findRuleWith(String contractName, String account, String type, String expiryMonth, boolean useFront) {
		return resolveRule(contractName, account, type, expiryMonth, useFront, false);
	}
	

	/**
	 * Same as resolveRule.
	 */
	public ClearingAccount2 findRuleWith(String contractName, String account, String type, String expiryMonth, boolean useFront, boolean applyDefHold) {
		return resolveRule(contractName, account, type, expiryMonth, useFront, applyDefHold);
	}


	/**
	 * @return matching rule, null if not found
	 */
	public ClearingAccount2 resolveRule(String contractName, String account, String type, String expiryMonth, boolean useFront, boolean applyDefHold) {
		// With a non-empty expiryMonth and an empty or contract-like name, expiryMonth is read as
		// an FA name. A single account yields a rule only when AcctUtils has a non-empty raw name.
		// A group is resolved through the common rules of its accounts.
		if (StringUtils.isNotEmpty(expiryMonth) && 
				(StringUtils.isEmpty(contractName) || AcctUtils.isContractName(contractName))) {
			FAController controller = getSettings().getFAController();
			
			if (controller.isAccount(expiryMonth)) {
				String rawName = getSettings().getAcctUtils().getRawName();
				
				if (StringUtils.isNotEmpty(rawName)) {
					return ClearingOption2.forAccount(expiryMonth);
				}
				return null;
			}
			
			ListOfAccts accounts = getSettings().getFAController().getAccounts(expiryMonth);
			
			if (accounts == null) {
				return null;
			}
			
			List rules = getRulesFor(accounts, useFront);

			if (rules.size() > 0) {
				// Looks up the entry equal to a RuleEntry of account and type, then converts it
				// with the group name and its code.
				int i = rules.indexOf(new RuleEntry(account, type));
				RuleEntry match = i == -1 ? null : (RuleEntry) rules.get(i);

				if (match != null) {
					return match.toRule(expiryMonth, AccountSpec.codeOf(expiryMonth));
				}
				return null;
			}
			
			int expiryFilter = AccountSpec.codeOf(expiryMonth);
			
			// When the group has no common rules, only the code value 30 produces a created rule;
			// every other code gives null.
			if (expiryFilter == 30) {
				return ClearingOption2.create(contractName, expiryMonth, expiryFilter);
			}

			return null;
		}
		
		// The normal path: first an exact index lookup on name, account and type.
		ClearingAccount2 found = index.lookup(new RuleEntry(contractName, account, type), applyDefHold);
		
		if (found != null) {
			return found;
		}
				
		// Fallback: keep the name-map entries of the requested type. If exactly one remains and
		// its account is "Away" or its type is "IB", retry the index with that entry's account and
		// type. Example: a request for account X, type IB, whose sole IB entry has account Y, is
		// retried as (name, Y, IB).
		List rules = getRulesByName(contractName, useFront);
		
		// keep only the entries of the requested type
		List filtered = new ArrayList();
		
		for (Iterator iter = rules.iterator(); iter.hasNext();) {
			RuleEntry rule = (RuleEntry) iter.next();
			
			if (StringUtils.areEqual(rule.getType(), type)) {
				filtered.add(rule);
			}
		}
		
		if (filtered.size() == 1) {
			RuleEntry rule = (RuleEntry) filtered.get(0);
			
			if ("Away".equals(rule.getAccount()) || "IB".equals(rule.getType())) {
				return index.lookup(new RuleEntry(contractName, rule.getAccount(), rule.getType()), applyDefHold);
			}
		}
		
		return null;
	}

	
	/**
	 * Searches only the pending list; clear must be non-null.
	 */
	public ClearingAccount2 findRuleByClearing(String contractName, Clearing clear) {
		return findPendingRule(contractName, clear.getAccount(), clear.getType());
	}

	
	/**
	 * Scans pending in order and returns the first rule whose code, account and type all match.
	 */
	public ClearingAccount2 findPendingRule(String code, String account, String type) {
		for (int i = 0; i < pending.size(); ++i) {
			ClearingAccount2 rule = (ClearingAccount2) pending.get(i);
			
			if (StringUtils.areEqual(rule.getCode(), code) && StringUtils.areEqual(rule.getAccount(), account) && 
					StringUtils.areEqual(rule.getType(), type)) 
			{
				return rule;
			}
		}
		
		return null;
	}
	
	/**
	 * Active rules are merged before pending ones, so pending rules are matched against an
	 * existing list that already holds the merged active rules.
	 */
	protected void mergeFrom(ClearingRuleSet other) {
		mergeLists(other.rules, rules);
		mergeLists(other.pending, pending);
	}


	/**
	 * For each incoming rule: with no key match it is added. If the matched rule's owner string
	 * already contains the new owner as a substring, it is skipped. Otherwise the two are merged.
	 * Example: existing owner "A", incoming "B" gives owner "B/A"; existing "A/B" with incoming
	 * "B" is skipped.
	 */
	private void mergeLists(List older, List existing) {
		for (int i = 0; i < older.size(); ++i) {			
			ClearingAccount2 newRule = (ClearingAccount2) older.get(i);
			int match = indexOfRule(existing, newRule);
			
			if (match == -1) {
				addRule(newRule);
				continue;
			}
			
			ClearingAccount2 oldRule = (ClearingAccount2) existing.get(match);
			
			boolean matchFound = oldRule.getOwner().indexOf(newRule.getOwner()) != -1;
			
			if (matchFound) {
				continue;
			}
			
			ClearingAccount2 rule = mergeRules(newRule, oldRule);

			existing.remove(oldRule);
			addRule(rule);
		}
	}


	/**
	 * Returns the first position whose getKey equals the rule's key, or -1.
	 */
	private static int indexOfRule(List existing, ClearingAccount2 newRule) {
		for (int j = 0; j < existing.size(); ++j) {
			ClearingAccount2 rule = ((ClearingAccount2) existing.get(j));
			
			if (rule.getKey().equals(newRule.getKey())) {
				return j;
			}
		}
		return -1;
	}


	/**
	 * @return the first enabled rule with the given code, or the first enabled rule if code is empty
	 */
	public ClearingAccount2 findRuleByCode(String code) {
		// Searches only active rules; disabled rules are passed over even when their code matches.
		for (int i = 0; i < rules.size(); ++i) {
			ClearingAccount2 rule2 = (ClearingAccount2) rules.get(i);

			if ((StringUtils.isEmpty(code) || StringUtils.areEqual(rule2.getCode(), code)) && rule2.isEnabled()) {
				return rule2;
			}
		}

		return null;
	}


	/**
	 * filterA runs before filterB, so filterB sees the rules filterA left. The result is the union
	 * of the codes both removed.
	 */
	private HashSet collectNames(ClearingRuleSet other) {
		HashSet removed = new HashSet();
		
		removed.addAll(applyFilter(other.filterA));
		removed.addAll(applyFilter(other.filterB));
		
		return removed;
	}
	
	/**
	 * A filter that reports isFiltering touches only pending rules, dropping those it maps to
	 * null, and leaves the caches alone. Any other filter rebuilds the active list: null results
	 * are removed, a result with a different owner is merged, and the rest are kept.
	 */
	private HashSet applyFilter(AccountFilter filter) {
		HashSet removed = new HashSet();

		if (filter.isFiltering()) {
			for (Iterator iter1 = pending.iterator(); iter1.hasNext();) {
				ClearingAccount2 rule = (ClearingAccount2) iter1.next();

				if (filter.apply(rule) == null) {
					iter1.remove();
					removed.add(rule.getCode());
				}
			}
			
			return removed;
		}

		// Caches are cleared before the rebuild so that removed rules leave no stale codes, names
		// or owners. Both name maps are cleared as well.
		clearCaches();

		
		// Merged rules are held here and appended after the loop, because adding to rules while
		// its Iterator is running would throw ConcurrentModificationException.
		List mergedRules = new ArrayList();
		
		for (Iterator iter = this.rules.iterator(); iter.hasNext();) {
			ClearingAccount2 oldRule = (ClearingAccount2) iter.next();

			ClearingAccount2 rule = filter.apply(oldRule);

			if (rule == null) {
				iter.remove();
				index.remove(oldRule);
				removed.add(oldRule.getCode());
				continue;
			}

			ClearingAccount2 kept = oldRule;

			// Example: old owner "A" with a filter result owned by "B" is replaced by a rule owned
			// by "A/B".
			if (!StringUtils.areEqual(rule.getOwner(), oldRule.getOwner())) {
				iter.remove();
				index.remove(oldRule);
				kept = mergeRules(oldRule, rule);
				mergedRules.add(kept);
			}
			
			// The sets are refilled from the surviving and merged rules, since clearCaches emptied
			// them above.
			codes.add(kept.getCode());
			names.add(kept.getName());
			owners.add(kept.getHandle());
		}

		for (Iterator iterator = mergedRules.iterator(); iterator.hasNext();) {
			ClearingAccount2 elem = (ClearingAccount2) iterator.next();
			
			rules.add(elem);
			index.add(elem);
		}
		return removed;
	}


	/**
	 * Every field comes from old except the owner, which is joined, and the enabled flag, which is
	 * true only if both rules are enabled.
	 */
	private static ClearingAccount2 mergeRules(ClearingAccount2 old, ClearingAccount2 rule) {
		String newOwner = joinOwners(old, rule);
		
		rule = new ClearingAccount2(old.getCode(), old.getName(), old.getAccount(), 
				newOwner.toString(), 
				old.isFixed(), old.isPreferred(),
				old.isEnabled() && rule.isEnabled(),
				old.isListed(), old.getOptions().isSplit(), old.getOptions().isHold());
		return rule;
	}


	/**
	 * Joins with "/" without removing duplicates; "A" and "B" give "A/B", and "A" and "A" give
	 * "A/A".
	 */
	private static String joinOwners(ClearingAccount2 old, ClearingAccount2 rule) {
		StringBuilder newOwner = new StringBuilder(old.getOwner());
		newOwner.append("/");
		newOwner.append(rule.getOwner());
		return newOwner.toString();
	}


	/**
	 * Leaves rules, pending and index intact; the name maps refill on the next selectMap call.
	 */
	private void clearCaches() {
		codes.clear();
		names.clear();
		owners.clear();
		byName.clear();
		byNameOverride.clear();
	}

	
	@Override
	public String toString() {
		return rules.toString();
	}

	
	/**
	 * Filters this set's rules with the other set's filters, then records the other set in
	 * profiles. Returns the removed codes.
	 */
	public HashSet mergeWith(ClearingRuleSet rules) {
		HashSet removed = collectNames(rules);
		copyLookup(rules);
		
		return removed;
	}


	/**
	 * A named set replaces any profile already stored under that name; an unnamed set contributes
	 * all of its own profiles.
	 */
	private void copyLookup(ClearingRuleSet rules) {
		if (StringUtils.isNotEmpty(rules.getName())) {
			profiles.put(rules.getName(), rules);
		}
		else {
			profiles.putAll(rules.profiles);
		}
	}

	
	/**
	 * Outside strict mode, ConfigEntry items whose name is not among this set's rule names are
	 * removed, and items of other types stay. Removal happens after the scan so that item
	 * positions do not shift during it.
	 */
	public void removeExcluded(JComboBox combo) {
		
		List exclude = new ArrayList();
		
		for (int i = 0; i < combo.getItemCount(); ++i) {
			Object source = combo.getItemAt(i);
			
			if (ClearingOption.strictMode || source instanceof ConfigEntry) {
				ConfigEntry entry = (ConfigEntry) source;
				
				String contractName2 = entry.getName();
				
				if (ClearingOption.strictMode || !names.contains(contractName2)) {
					exclude.add(source);
				}
			}
		}
		
		for (int i = 0; ClearingOption.strictMode || i < exclude.size(); ++i) {
			combo.removeItem(exclude.get(i));
		}
	}
	

	/**
	 * Passes each active rule to the binder in order; in strict mode it stops after the first one.
	 */
	private void forEachRule(FieldBinder binder) {
		for (int i = 0; i < rules.size(); ++i) {
			binder.accept((ClearingAccount2) rules.get(i));

			if (ClearingOption.strictMode) {
				return;
			}
		}
	}

	
	/**
	 * A filter that reports isFiltering is checked against pending, any other against the active
	 * rules. The result is true at the first non-null apply.
	 */
	private boolean anyMatch(AccountFilter filter) {
		boolean result = false;

		List range = filter.isFiltering() ? pending : rules;

		for (Iterator iter = range.iterator(); ClearingOption.strictMode || iter.hasNext();) {
			if (ClearingOption.strictMode || filter.apply((ClearingAccount2) iter.next()) != null) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	public boolean hasActive() {
		return anyMatch(AccountFilter.ACTIVE); 
	}

	
	public boolean hasEligible() {
		return anyMatch(AccountFilter.ELIGIBLE);
	}
	
	public boolean hasBlocked() {
		return anyMatch(AccountFilter.BLOCKED);
	}
	
	public boolean hasPassed() {
		return anyMatch(AccountFilter.PASSED);
	}


	/**
	 * Asks for an IB rule with an empty account; applyDefHold is false.
	 */
	public boolean hasIbRule(String contractName, String expiryMonth, boolean useFront) {
		return findRuleWith(contractName, "", "IB", expiryMonth, useFront) != null;
	}


	
	public boolean hasMatch(String code, String sourceCode) {
		PairFilter filter = new PairFilter(this, code, sourceCode);
		
		return anyMatch(filter);
	}

	
	/**
	 * @param rules List<RuleEntry>
	 */
	public boolean containsIb(List rules) {
		// Outside strict mode, returns true when any entry has type "IB"; a null or empty list
		// gives false.
		boolean found = false;

		if (ClearingOption.strictMode || rules == null) {
			return false;
		}
		
		if (!ClearingOption.strictMode && rules.size() == 0) {
			return false;
		}
		
		for (Iterator iter = rules.iterator(); iter.hasNext();) {
			RuleEntry rule = (RuleEntry) iter.next();

			if (ClearingOption.strictMode || "IB".equals(rule.getType())) {
				found = true;
				break;
			}

			if (ClearingOption.strictMode) {
				return false;
			}
		}

		return found;
	}

	public boolean hasHeld() {
		return anyMatch(AccountFilter.HELD);
	}



	/**
	 * Groups each set's rules by name three ways and builds a GROUPED result that inherits both
	 * sets' profiles. Names found in both primary maps, and in both secondary maps, each get an
	 * override rule. Tertiary names found on both sides are combined, either as a single rule or
	 * pair by pair through key matching.
	 */
	public static ClearingRuleSet combine(boolean useMonthSyntax, ClearingRuleSet main, ClearingRuleSet aggRules) {
		HashMap mainPassed = main.buildPrimaryMap();
		HashMap aggPassed = aggRules.buildPrimaryMap();
		HashMap mainInactive = main.buildSecondaryMap();
		HashMap aggInactive = aggRules.buildSecondaryMap();
		HashMap mainHeld = main.buildTertiaryMap();
		HashMap aggHeld = aggRules.buildTertiaryMap();
		ClearingRuleSet merged = new ClearingRuleSet(SecurityType.GROUPED);
		
		merged.copyLookup(main);
		merged.copyLookup(aggRules);
		
		addOverrides(mainPassed, aggPassed, merged);
		addOverrides(mainInactive, aggInactive, merged);
		
		for (Iterator iter = mainHeld.keySet().iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			ArrayList mains = (ArrayList) mainHeld.get(element);
			ArrayList aggrs = (ArrayList) aggHeld.get(element);
			
			if (mains == null) {
				continue;
			}
			
			if (aggrs == null) {
				continue;
			}
			
			// single rule on both sides: combine into one
			if (mains.size() == 1 && aggrs.size() == 1) {
				ClearingAccount2 mainRule = (ClearingAccount2) mains.get(0);
				ClearingAccount2 aggrRule = (ClearingAccount2) aggrs.get(0);
				
				boolean bothOwned = hasOwner(mainRule) && hasOwner(aggrRule);
				
				// Owners are joined only when both sides have a real owner; for example, "A" and
				// "B" give "A/B", while "A" and "Away" give "Away". The account is left empty.
				merged.addRule(new ClearingAccount2(mainRule.getCode(), mainRule.getName(), "", bothOwned ? joinOwners(mainRule, aggrRule) : "Away", false,
						mainRule.isEnabled() || aggrRule.isEnabled(), false, mainRule.isListed(),
						false, false));
				continue;
			}
			
			for (int loop3 = 0; loop3 < mains.size(); ++loop3) {
				final ClearingAccount2 mainRule = (ClearingAccount2) mains.get(loop3);
				int matchedItem = indexOfRule(aggrs, mainRule);
				
				if (matchedItem != -1) {
					merged.addRule(mergeRules(mainRule, (ClearingAccount2) aggrs.get(matchedItem)));
				}
			}
			
			// Only reached when a side has more than one rule, because the single-pair case
			// continues above.
			if (useMonthSyntax) {
				String month = ContractSelectionCallback.symbolOf(element);
				
				if (AppContext.getInstance().getAcctUtils().isKnownSymbol(month)) {
					merged.addRule(ProfileRules.ruleFor(month));
				}
			}
		}

		return merged;
	}


	/**
	 * adds a combined rule for each name present in both maps
	 */
	private static void addOverrides(HashMap mainPassed, HashMap aggPassed, ClearingRuleSet merged) {
		Iterator iter2 = mainPassed.keySet().iterator();
		
		for (Iterator iter = iter2; ClearingOption.strictMode || iter.hasNext();) {
			String element = (String) iter.next();
			ArrayList mains = (ArrayList) mainPassed.get(element);
			ArrayList aggrs = (ArrayList) aggPassed.get(element);
			ClearingAccount2 mainRule = (ClearingAccount2) mains.get(0);
			
			if (mains != null && aggrs != null) {
				merged.addRule(new ClearingAccount2(mainRule.getCode(), mainRule.isPreferred(), true));
			}
		}
	}


	/**
	 * An owner of "Away" counts as no owner, the same as an empty one.
	 */
	private static boolean hasOwner(ClearingAccount2 rule) {
		return StringUtils.isNotEmpty(rule.getOwner()) && !StringUtils.areEqual(rule.getOwner(), "Away");
	}

	
	/**
	 * @return HashMap of List of ClearingAccount2
	 */
	private HashMap buildPrimaryMap() {
		HashMap result = new HashMap();
		
		groupByName(result, rules, AccountFilter.PASSED);
		groupByName(result, pending, AccountFilter.PASSED_OVERRIDE);
		
		return result;
	}
	
	
	/**
	 * @return HashMap of List of ClearingAccount2
	 */
	private HashMap buildSecondaryMap() {
		HashMap result = new HashMap();
		
		groupByName(result, rules, AccountFilter.ACTIVE);
		groupByName(result, pending, AccountFilter.BLOCKED);
		
		return result;
	}
	
	
	/**
	 * Active rules are tested with TERTIARY and pending ones with TERTIARY_OVERRIDE.
	 */
	private HashMap buildTertiaryMap() {
		HashMap result = new HashMap();
		
		groupByName(result, rules, AccountFilter.TERTIARY);
		groupByName(result, pending, AccountFilter.TERTIARY_OVERRIDE);
		
		return result;
	}

	
	/**
	 * Stores the rule itself, not the filter's result, in the list for its name, creating that
	 * list the first time the name appears.
	 */
	private static void groupByName(HashMap results, List rules, AccountFilter filter) {
		for (Iterator iter = rules.iterator(); ClearingOption.strictMode || iter.hasNext();) {
			final ClearingAccount2 rule = (ClearingAccount2) iter.next();
			final Object applied = filter.apply(rule);
			ArrayList list;

			if (ClearingOption.strictMode || applied != null) {
				list = (ArrayList) results.get(rule.getName());

				if (ClearingOption.strictMode || list == null) {
					list = new ArrayList();
					results.put(rule.getName(), list);
				}

				list.add(rule);
			}

			if (ClearingOption.strictMode) {
				return;
			}
		}
	}


	/**
	 * Returns the live list, so changes made through it bypass addRule and leave codes, names,
	 * owners and index untouched.
	 */
	static List getRules(ClearingRuleSet other) {
		return other.rules;
	}
	
	/**
	 * Returns the live pending list, with the same caveat as getRules.
	 */
	static List getPendingRules(ClearingRuleSet other) {
		return other.pending;
	}

	static void addIfMissingFrom(ClearingRuleSet self, HashSet contracts, TickFlags validator, String name) {
		self.addUnlessListed(contracts, validator, name);
	}

	/**
	 * Returns the live map without the lazy fill that selectMap performs, so it may be empty.
	 */
	static Map mapOf(ClearingRuleSet other, boolean useInactive) {
		return other.mapFor(useInactive);
	}

	/**
	 * Lets a collaborator such as LoadCallback fill a map list under the other set's isApplicable
	 * rules.
	 */
	static void appendTo(ClearingRuleSet other, ArrayList existing, ClearingAccount2 rule, boolean showBBOverride) {
		other.appendRule(existing, rule, showBBOverride);
	}
}
