/*
 * Sorts EFP-eligible contracts first: eligible before ineligible gives -1, the reverse gives 1,
 * and equal eligibility gives 0. With altFlow on, only the first contract is checked, giving 1 if
 * it is eligible, else 0.
 */
package feature.spread;

import java.util.Comparator;

import elrelin.Contract2;

class UnderlyingComparator
    implements Comparator
{

    public UnderlyingComparator()
    {
    }

    public int compare(Object arg0, Object arg1)
    {
        boolean flag = SpreadBase.altFlow;
        Contract2 first = (Contract2)arg0;
        Contract2 second = (Contract2)arg1;
        boolean eligible1 = EfpSpread.isEligible(first);
        if (flag)
            return eligible1 ? 1 : 0;
        boolean eligible2 = EfpSpread.isEligible(second);
        if (eligible1)
            return eligible2 ? 0 : -1;
        return eligible2 ? 1 : 0;
    }
}
