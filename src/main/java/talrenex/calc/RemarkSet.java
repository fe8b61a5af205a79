/*
 * Collects the remarks that explain a calculation: rule errors and opening-position remarks, held
 * in a set so duplicates collapse into one. Callers add items from remark sources, from other
 * sets, or directly, and then ask whether any rule error or no-close-price remark is present, or
 * any other real remark. The shared EMPTY instance and null are both treated as empty by
 * isSharedEmpty.
 */
package talrenex.calc;

import java.util.Set;

import feature.evrule.RuleError;

import jutils.OrderSet;

public class RemarkSet {
    public static final RemarkSet EMPTY = new RemarkSet();
    private  final Set items = new OrderSet();

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public void addIfActive( RemarkSource spec) {
        if (spec != null && spec.hasRemark()) {
            // Only remarks from sources that report one are added; a null source is skipped.
            items.add( spec.getRemark() );
        }
    }

    public void addAllFrom(RemarkSet remarks) {
        if (isSharedEmpty( remarks) || remarks.items.isEmpty()) {
            return;
        }

        items.addAll(remarks.items);
    }

    /** Adds a rule error unless it is null. */
    public void addRule( RuleError error) {
        if( ! RuleError.isNull( error) ) {
            items.add( error);
        }
    }

    /** Adds the remark unless it is null or NONE. */
    public void addRemark(OpeningPosition.Remarks remark) {
        // A remark is never added to the shared EMPTY instance, so that instance stays empty for
        // this method.
        if (remark != null && remark != OpeningPosition.Remarks.NONE && !isSharedEmpty(this)) {
            items.add(remark);
        }
    }

    public void clearAll() {
        items.clear();
    }
    /** Whether any item is a rule error or the no close price remark. */
    public boolean hasRuleOrNoClosePrice() {
        boolean val = false;
        for( Object o : items) {
            if( o instanceof RuleError) {
                val = true;
                break;
            }
            if( o == OpeningPosition.Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST) {
                val = true;
                break;
            }
        }
        return val;
    }

    public boolean hasNonNoneRemark() {
        boolean val = false;
        for( Object o : items) {
            // NONE and NO_CLOSE_PRICE_OR_AVERAGE_COST are left out here, and rule errors are never
            // counted, so this check and hasRuleOrNoClosePrice test separate kinds of item.
            if( o instanceof OpeningPosition.Remarks
                    && ((OpeningPosition.Remarks) o) != OpeningPosition.Remarks.NONE
                    && ((OpeningPosition.Remarks) o) != OpeningPosition.Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST) {

                val = true;
                break;
            }
        }
        return val;
    }

    public static boolean isSharedEmpty( RemarkSet set) {
        // null counts the same as EMPTY, so callers can pass either without checking first.
        return set == null ? true : set == EMPTY;
    }

}
