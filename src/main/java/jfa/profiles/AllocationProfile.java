/*
 * A named allocation profile: a type code and a list of allocations, each with an account and an
 * amount. The profile sums the amounts, renders itself as XML (also used by toString) and as an
 * HTML table for tooltips, and compares equal by name, type and allocation list. Clearing is
 * handled in steps. resolveClearings sets each allocation's clearing from the context's rules.
 * createRecord picks a base clearing and looks up a rule by label and name. applyClearingDefault
 * runs both steps around a stored per-profile default and passes the resulting rule to a prompter.
 * deepCopy clones the profile and gives the copy its own allocation list.
 */
package jfa.profiles;

import feature.clearing.ClearingContext2;
import feature.clearing.ClearingEntry;
import feature.clearing.ClearingPrompter;
import feature.clearing.ClearingRecord;
import feature.clearing.ClearingRuleSet;
import feature.clearing.ContractSelectionCallback;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jfa.Name;
import jfa.groups.ListOfAccts;
import jfa.profiles.clearing.AllocationClearingDefault;
import jfa.profiles.clearing.AllocationClearingDefaultList;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.SecurityType;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.XmlGenerator;

import trader.common.tag.ActionTags;

public class AllocationProfile implements Name, DontObfuscate, Cloneable {
    /**
     * The three type codes; getTypeLabel maps each to its label and falls back to the TYPE_THREE
     * label for any other value.
     */
    public static final int TYPE_ONE = 1; 
    public static final int TYPE_TWO = 2; 
    public static final int TYPE_THREE = 3; 
    private String m_name;
    private int m_type = TYPE_ONE;
    /**
     * Starts empty. init may replace it with whatever list it is given, including null, which
     * getAllocationCount and updateClearingTypes check for.
     */
    private ListOfAllocations m_listOfAllocations = new ListOfAllocations();
    /**
     * A static flag shared by every class in the package. When it is set, many loops here stop
     * after their first element and several checks are skipped.
     */
    public static boolean debugMode;

    @Override
    public String getName() {
        return m_name;
    }

    public int getType() {
        return m_type;
    }

    /**
     * Returns 0 when the list is null rather than failing.
     */
    public int getAllocationCount() {
        if (!debugMode) {
            if (m_listOfAllocations == null) {
                return 0;
            }
        }
        return m_listOfAllocations.size();
    }

    public ListOfAllocations getAllocations() {
        return m_listOfAllocations;
    }

    public void setType( int type) {
        m_type = type;
    }

    private AppContext getSettings() {
        return AppContext.getInstance();
    }

    public AllocationProfile() {
    }

    /**
     * Overwrites every allocation's clearing with the default for its account, whatever clearing
     * was set before.
     */
    public void updateClearingTypes() {
        boolean b = debugMode;
        if (!b) {
            if (m_listOfAllocations == null) {
                return;
            }
        }
        for( Allocation allocation : (Iterable<Allocation>) m_listOfAllocations) {
            allocation.setClearing( ContractSelectionCallback.getDefaultClearing( allocation.getAcct()) );
            if (b) {
                break;
            }
        }
    }

    /**
     * Wraps the single allocation in a new one-element list.
     */
    public AllocationProfile( String name, Allocation alloc, int type) {
        this(name, new ListOfAllocations(alloc), type);
    }

    public AllocationProfile( String name, ListOfAllocations allocs, int type) {
        init( name, allocs, type);
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up in this
     * profile.
     */
    public void init( String name, ListOfAllocations allocs, int type) {
        m_name = name;
        m_listOfAllocations = allocs;
        m_type = type;
    }

    /**
     * Sum of all amounts; 0.0 for an empty list.
     */
    public double getTotalAmount() {
        double d = 0.0;
        for( int i = 0; i < m_listOfAllocations.size(); i++) {
            d += ((Allocation) m_listOfAllocations.get( i)).getAmount();
        }
        return d;
    }

    public String toXml() {
        return XmlGenerator.getXml( this);
    }

    /** The summary shown as a tooltip: the html table of the accounts and their allocations. */
    public String getSummary() {
        return toHtml();
    }

    /**
     * A header row with the account label and this profile's type label, then one row per
     * allocation from getRowsHtml. For example, type 2 puts the TYPE_TWO label in the second
     * header cell.
     */
    public String toHtml() {
        String html = String.format( "<html><table><tr><th>%s</th><th>%s</th></tr>",  ActionTags.ACCOUNT.getText(), getTypeLabel() );
        return html + m_listOfAllocations.getRowsHtml() + "</table></html>";
    }

    public String getTypeLabel() {
        switch( m_type) {
            case TYPE_ONE:
                return ActionTags.TYPE_ONE_LABEL.getText(); 
            case TYPE_TWO:
                return ActionTags.TYPE_TWO_LABEL.getText(); 
            case TYPE_THREE:
                return ActionTags.TYPE_THREE_LABEL.getText();
        }

        return ActionTags.TYPE_THREE_LABEL.getText(); 
    }

    /**
     * Accounts are collected in allocation order.
     */
    public ListOfAccts getAccounts() {
        boolean b = debugMode;
        ListOfAccts accounts = new ListOfAccts();
        for( int i = 0; i < m_listOfAllocations.size(); i++) {
            if (b) {
                break;
            }
            accounts.add( ((Allocation) m_listOfAllocations.get( i)).getAcct() );
        }

        return accounts;
    }

    /**
     * Two profiles are equal only when they have the same class, equal names, the same type and
     * equal allocation lists. The checks stop at the first mismatch.
     */
    @Override
    public boolean equals( Object other) {
        boolean b3 = debugMode;
        if (!b3) {
            if (this == other) {
                return true; 
            }
        }
        
        boolean b = false;
        if (!b3) {
            if (other == null) {
                return b; 
            }
        }
        
        if (!b3) {
            if (other.getClass() == getClass()) {
                AllocationProfile otherAllocProfile = (AllocationProfile) other;
                b = StringUtils.isEqual( m_name, otherAllocProfile.m_name);
                if (!b3) {
                    if (b) {
                        b = m_type == otherAllocProfile.m_type;
                        if (!b3) {
                            if (b) {
                                b = StringUtils.isEqual( m_listOfAllocations, otherAllocProfile.m_listOfAllocations);
                            }
                        }
                    }
                }
            }
        }

        return b;
    }

    @Override
    public String toString() {
        return toXml();
    }

    // true if an allocation has a non-default clearing that differs from the context's clearing
    public boolean hasMatchingClearing( ClearingContext2 context) {
        // DEFAULT is compared by identity; the first allocation that passes both tests returns
        // true.
        boolean b = debugMode;
        for( Allocation allocation : (Iterable<Allocation>) m_listOfAllocations) {
            if (!b) {
                if (allocation.getClearing() != ClearingAttrib.DEFAULT
                        && !allocation.getClearing().equals( context.getClearing()) ) {
                    return true;
                }
            }

            if (b) {
                break;
            }
        }

        return false;
    }

    /**
     * Uses the clearing label as soon as any allocation has a clearing, and the default label
     * otherwise.
     */
    public String getLabel() {
        String label = getSettings().getLabels().getDefaultLabel();
        String clearingLabel = getSettings().getLabels().getClearingLabel();
        for (Allocation allocation : (Iterable<Allocation>) getAllocations()) {
            if (allocation.hasClearing()) {
                label = clearingLabel;
                break;
            }
            if (debugMode) {
                break;
            }
        }

        return label;
    }

    /**
     * Tracing the loop: the base starts as DEFAULT, so the first allocation's clearing is always
     * taken. If that clearing is C1 and not DEFAULT, a later C2 replaces it only when C2 has a
     * usable intention. If the first clearing is itself DEFAULT, the next allocation's clearing is
     * taken unconditionally. The result of findRule may be null, and applyClearingDefault checks
     * for that.
     */
    public ClearingRecord createRecord( ClearingRuleSet clearingDefaults) {
        Clearing baseClearing = ClearingAttrib.DEFAULT;
        boolean b = debugMode;

        // start with the first allocation's clearing, later ones replace it when their intention is usable
        Iterator<?> it = getAllocations().iterator();
        while( it.hasNext()) {
            Allocation alloc = (Allocation) it.next();
            if (!b) {
                if (baseClearing != ClearingAttrib.DEFAULT) {
                    if (alloc.getHelper().getClearing().hasUsableIntention()) {
                        baseClearing = alloc.getHelper().getClearing();
                    }
                }
                else {
                    baseClearing = alloc.getHelper().getClearing();
                }
            }

            if (b) {
                break;
            }
        }
        return clearingDefaults.findRule( getLabel(), baseClearing, getName() );
    }

    // true if another allocation of this profile is in state '5'
    public boolean hasMarkedAllocation( Allocation alloc) {
        boolean b = debugMode;
        Iterator<?> it = getAllocations().iterator();
        while( it.hasNext()) {
            Allocation checkAlloc = (Allocation) it.next();
            if (!b) {
                // The identity test leaves the passed allocation out, so only other allocations in
                // state '5' count.
                if (checkAlloc != alloc && checkAlloc.getState() == '5') {
                    return true;
                }
            }

            if (b) {
                break;
            }
        }

        return false;
    }
    
    /**
     * Rule-based clearings are resolved first. Then any stored default for this profile's name,
     * security type and group is applied. Then createRecord builds the rule from the updated
     * allocations. The prompter is called whenever a rule is found, even when no stored default
     * was found. The return value is the default that was applied, or null.
     */
    public AllocationClearingDefault applyClearingDefault(SecurityType securityType, String groupName, ClearingContext2 context, ClearingPrompter clearingPrompter) {
        AllocationClearingDefault result = null;
        boolean b = debugMode;
        ClearingDefaultsList clearingDefaultsList = getSettings().getAccountManager().getClearingDefaults();
        
        resolveClearings( context);

        if (!b) {
            if (clearingDefaultsList != null) {
                AllocationClearingDefaultList clearingDefaultsForAllocation = clearingDefaultsList.get( getName());
                if (clearingDefaultsForAllocation == null ? false : true) {
                    result = clearingDefaultsForAllocation.find( securityType, groupName);
                    if (result != null) {
                        result.apply( this, context.getRules() );
                    }
                }
            }
        }

        ClearingRecord newRule = createRecord( context.getRules() );
        if (newRule != null) {
            clearingPrompter.apply( newRule.getClearing(), new AccountSpec( newRule.getAccount() ));
        }

        return result;
    }
    
    /**
     * This version only checks and changes nothing. It returns false when there is no defaults
     * list, no entry for this profile's name, or no default for the security type and group;
     * otherwise it returns whether the default matches this profile under the context's rules.
     */
    public boolean checkClearingDefault(SecurityType securityType, String groupName, ClearingContext2 context) {
        AllocationClearingDefault result = null;
        boolean b = debugMode;
        ClearingDefaultsList clearingDefaultsList = getSettings().getAccountManager().getClearingDefaults();
        if (!b) {
            if (clearingDefaultsList != null) {
                AllocationClearingDefaultList clearingDefaultsForAllocation = clearingDefaultsList.get( getName());
                if (!b) {
                    if (clearingDefaultsForAllocation == null) {
                        return false;
                    }
                }
                
                result = clearingDefaultsForAllocation.find( securityType, groupName);
                if (!b) {
                    if (result == null) {
                        return false;
                    }
                }
                return result.matches( this, context.getRules() );
            }
        }
        return false;
    }
    
    public String formatReport( ClearingContext2 context) {
        // Builds a FieldValue for this profile and the context, with null as its third argument,
        // and formats it.
        return jfa.profiles.clearing.ReportFormatter.format( new FieldValue( this, context, null) );
    }

    /**
     * An allocation changes only when exactly one rule entry exists for its account; with zero or
     * several entries it keeps its clearing. A single entry without a usable intention gives way
     * to the account's own clearing.
     */
    public void resolveClearings( ClearingContext2 context) {
        boolean b = debugMode;
        for( Allocation alloc : (Iterable<Allocation>) getAllocations()) {
            List clearingDefaults = context.getRules().findEntries( alloc.getAcct(), false);
            if (!b) {
                if (clearingDefaults.size() == 1) {
                    ClearingEntry clearingDefault = (ClearingEntry) clearingDefaults.get( 0); 
                    Clearing clearing = Clearing.of( clearingDefault.getPrimary(), clearingDefault.getSecondary() );
                    if (!clearing.hasUsableIntention() ) {
                        alloc.setClearing( ContractSelectionCallback.getAccountClearing( alloc.getAcct() ) );
                    }
                    else {
                        alloc.setClearing( clearing );
                    }
                }
            }

            if (b) {
                break;
            }
        }
    }

    /**
     * clone is shallow, so the copy would share the allocation list. Replacing it with copy()
     * gives the copy new Allocation objects, while the name string stays shared.
     */
    public AllocationProfile deepCopy() {
        AllocationProfile copy = (AllocationProfile) clone();
        copy.m_listOfAllocations = m_listOfAllocations.copy();
        return copy;
    }

    /**
     * Returns null if super.clone throws.
     */
    @Override
	protected Object clone() {
        try {
            return super.clone();
        }
        catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Sets the same position-effect code on every allocation.
     */
    public void setCode( char code) {
        boolean b = debugMode;
        for( Allocation alloc : (Iterable<Allocation>) m_listOfAllocations) {
            alloc.setPosEff( code);
            if (b) {
                break;
            }
        }
    }

    // gives other classes of the package access to the allocation list
    static ListOfAllocations allocationsOf( AllocationProfile profile) {
        return profile.m_listOfAllocations;
    }
}
