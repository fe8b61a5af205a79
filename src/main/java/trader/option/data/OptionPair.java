/*
 * Pairs a call and a put contract of one chain line, with a missing side held as Contract2.NONE.
 * Equality and hashing go by the two legs' keys. Ordering goes by the security definition of the
 * first present leg, compared through a pluggable order.
 */
package trader.option.data;

import jclient.Contract2;

import jalrorio.ComboTable;
import jalrorio.PendingItem;

import elrelin.SecDef;

import jutils.StringUtils;

public class OptionPair implements Comparable {

    public Contract2 getCall() {
        return call;
    }
    public Contract2 getPut() {
        return put;
    }

    public OptionPair(Contract2 call, Contract2 put) {
        // Null legs become NONE, so call and put are never null when the other methods call getKey
        // or getDescription on them.
        this.call = call != null? call : Contract2.NONE;
        this.put = put != null? put : Contract2.NONE;
    }

    @Override
    public String toString() {
        return "call [" + getCall() + "],  put [" + getPut() + "]";
    }

    @Override
    public int hashCode() {
        // Sums both key hashes, so pairs that are equal under equals have equal keys and therefore
        // equal hashes.
        return call.getKey().hashCode() + put.getKey().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof OptionPair))
            return false;

        OptionPair other = (OptionPair) object;

        if (!StringUtils.isEqual( call.getKey(), other.call.getKey() ))
            return false;
        if (!StringUtils.isEqual( put.getKey(), other.put.getKey() ))
            return false;

        return true;
    }

    public String getLabel()
    {
        if(call.isValid())
            return call.getDescription();

        return put.getDescription();
    }

    public Contract2 getActiveLeg()
    {
        // Tests identity with NONE rather than isValid, so a call that is not NONE is returned
        // even if it is invalid.
        if(call != Contract2.NONE)
            return call;

        return put;
    }

    public int compareToPair(OptionPair opt) {
        return compareLegs(this, opt, ComboTable.DEFAULT_ORDER );
    }

    public static int compareLegs(OptionPair opt0, OptionPair opt1, PendingItem method){
        // Takes the call's definition unless the call equals NONE, otherwise the put's; the given
        // method decides the order.
        SecDef c0 = !opt0.call.equals( Contract2.NONE ) ? opt0.call.getSecDef()
                : opt0.put.getSecDef();

        SecDef c1 = !opt1.call.equals( Contract2.NONE ) ? opt1.call.getSecDef()
                : opt1.put.getSecDef();

        return method.compare( c0, c1 );
    }

    public int compareTo(Object other) {
        return compareToPair( (OptionPair)other );
    }

    private Contract2 call, put;

}
