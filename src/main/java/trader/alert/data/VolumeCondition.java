package trader.alert.data;

/**
 * A condition on the traded volume of an instrument.
 */
public class VolumeCondition extends ContractCondition {
}
