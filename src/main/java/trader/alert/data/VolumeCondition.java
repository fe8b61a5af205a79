package trader.alert.data;

/**
 * A condition on the traded volume of an instrument.
 */
public class VolumeCondition extends ContractCondition {

    /** Sets the volume the condition compares with; it is kept as the condition's value. */
    public void setVolume(long volume) {
        setValue(String.valueOf(volume));
    }

    /** The volume the condition compares with; Long.MAX_VALUE when none is set. */
    public long getVolume() {
        try {
            // Text that doesn't parse as a long, such as "1.5e6" or a number past the long range,
            // gives Long.MAX_VALUE, the same as no value.
            return hasValue() ? Long.parseLong(getValue().trim()) : Long.MAX_VALUE;
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
