/*
 * Filters trades for the executions frame in two stages. The first stage checks the trade's
 * account against the frame's current filter, which may be a manager account spec, an account or
 * model spec, or a group. The second stage applies the frame's custom filter when it is active,
 * and otherwise the inherited symbol filter. Enabling the filter is expressed as hiding previous
 * days' executions in the shared UI settings.
 */
package talrenex;

import feature.clearing.AcctUtils;

import jalrotor.def.AccountSpec;
import jalrotor.def.WMAccountSpec;

import jclient.AppContext;

import talrenex.filter.FilterNode;

import jfa.groups.Group;

import jfix.Account;
import jfix.AccountCodes;

import jutils.StringUtils;

public class FilterMatcher extends SymbolFilter implements FilterNode {

     private final ExecutionFrame filter;

     FilterMatcher(ExecutionFrame filter) {

          this.filter = filter;
     }

     @Override
     public void appendTo(StringBuilder builder) {

     }

     @Override
     public void reset() {

     }

     /**
      * The setting is the inverse of the flag: enabling the filter turns showing previous days'
      * executions off.
      */
     public void setFilterEnabled(boolean enabled) {

          AppContext.getInstance().getSettings().getUISettings().setShowPreviousDaysExecutions(!enabled);
     }

     /**
      * A trade must pass the account stage first. After that, an active custom filter decides on
      * its own and the symbol match is not consulted.
      */
     @Override
     public boolean matches(Trade tc_) {

          if (!this.matchesFilter(tc_)) return false;

          if (this.filter.isCustomFilterActive()) return this.filter.matchesCustomFilter(tc_);

          return super.matches(tc_);
     }

     boolean matchesFilter(Trade tc_) {

          Object filter = this.filter.getFilter();

          AccountSpec execSource = tc_.getAccountSpec();

          // With no filter selected every trade passes.
          if (filter == null) return true;

          // WMAccountSpec is tested before AccountSpec, so a filter that is both matches by
          // manager account id. A trade whose account is not known to the app is rejected.
          if (filter instanceof WMAccountSpec) {

               Account account = AppContext.getInstance().findAccount(execSource.getAccountId());

               if (account == null) return false;

               boolean b = StringUtils.equal(account.getManagerAccountId(), ((WMAccountSpec) filter).getAccountId());

               return b ? true : false;

          } else if (filter instanceof AccountSpec) {

               AccountSpec spec = (AccountSpec) filter;

               // A model spec matches only trades that are themselves from a model with the same
               // model name.
               if (spec.isModel()) {

                    if (!execSource.isModel()) return false;

                    return execSource.getModelName().equals(spec.getModelName()) ? true : false;
               }

               String account = spec.getAccountId();

               boolean b = StringUtils.equal(AcctUtils.normalize(execSource.getAccountId()), account);

               // When the direct comparison fails and the filter id is a group code, the trade
               // passes if its normalized account appears in the app's account list.
               if (!b) b = AccountCodes.isGroupCode(account) ? AppContext.getInstance().getAccountList().getAccountIds().contains(AcctUtils.normalize(execSource.getAccountId())) : b;

               return b;

          } else if (filter instanceof Group) {

               return ((Group) filter).containsAccount(execSource.getAccountId());
          }
          // Any other filter type is logged and the trade is rejected.
          StringUtils.logError("Error: unknown filter type " + filter.getClass());

          return false;
     }
}
