/*
 * Adapts a Contract2 to the ClearingContext2 interface. The rules, allowed flag, label, security
 * type, options and default clearing come straight from the contract. The account spec and
 * clearing name are read from the AppContext singleton on each call, so they follow the current
 * account mode, detailed mode and allocation selection. The context always reports itself as
 * visible and not read-only, and its default value is empty.
 */
package feature.clearing;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.List;

import jclient.AppContext;
import jclient.Contract2;

import jfa.allocations.AllocationParams;

import jfix.CostUtil;
import jfix.SecurityType;

import trader.common.ContractRules.LegacyCompat;

public class ClearingDetails implements ClearingContext2 {
    private final Contract2 dataSource;

    /**
     * Fetched on every call rather than stored, so later changes to the application context are
     * seen at once.
     */
    private AppContext currentSettings() {
        return AppContext.getInstance();
    }

    public ClearingDetails(Contract2 source) {
        dataSource = source;
    }

    public boolean isVisible() {
        return true;
    }

    public ClearingRuleSet getDefaultSpec() {
        return dataSource.getClearingRules();
    }

    public ClearingRuleSet getClearingRules() {
        return getDefaultSpec();
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isAllowed() {
        return dataSource.isClearingAllowed();
    }

    public String getDefaultValue() {
        return "";
    }

    public String getLabel() {
        return dataSource.getDescription();
    }

    public SecurityType getFormat() {
        return dataSource.getSecurityType();
    }

    public List getOptions() {
        return CostUtil.getClearingOptions(dataSource);
    }

    public AccountSpec getAccountSpec() {
        // Without multiple accounts the default account is used unchecked
        if (!currentSettings().isMultiAccount()) {
            return new AccountSpec(currentSettings().getDefaultAccount());
        }

        AccountSpec name;
        // In detailed mode with an active allocation selection, the allocation's account spec is
        // used instead of the global one. An unresolved result becomes AccountSpec.NONE.
        if (currentSettings().isDetailedMode()
                && currentSettings().getAllocations().getSelection().isActive()) {
            name = currentSettings().getAllocations().getParams().getAccountSpec();
        } else {
            name = currentSettings().getAccountSpec();
        }
        return name.isResolved() ? name : AccountSpec.NONE;
    }

    /**
     * Returns null outside detailed mode or when no code applies. hasCode is true for a clearable
     * contract when default clearing is off, and for any legacy clearing contract.
     */
    public String getClearingName() {
        String code = null;
        boolean detailedMode = currentSettings().isDetailedMode();
        if (!detailedMode) {
            return code;
        }

        boolean hasCode = (Contract2.isClearable(dataSource)
                && !currentSettings().usesDefaultClearing())
                || LegacyCompat.isLegacyClearing(dataSource);

        // With an active allocation, the override is checked after the clearing account, so when
        // both are present the override is returned.
        if (currentSettings().getAllocations().getSelection().isActive()) {
            AllocationParams params = currentSettings().getAllocations().getParams();
            if (params.hasClearingAccount() && hasCode) {
                code = params.getClearingAccount();
            }
            if (params.hasClearingOverride() && hasCode) {
                code = params.getClearingOverride();
            }
            return code;
        }

        AccountSpec definition = currentSettings().getAccountSpec();
        // A resolved spec returns null here. Only an unresolved spec yields a name: "All" when it
        // covers all accounts, and its own name otherwise.
        if (definition.isResolved() || !hasCode) {
            return code;
        }
        if (definition.isAll()) {
            code = "All";
        } else {
            code = definition.getName();
        }

        return code;
    }

    public Clearing getClearing() {
        // Rules that have passed map to a clearing named "IB"; all others map to "Away".
        return dataSource.getClearingRules().hasPassed() ? Clearing.of(null,
                "IB") : Clearing.of(null, "Away");
    }
}
