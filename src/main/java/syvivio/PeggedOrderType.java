package syvivio;

/** The PEG order type. */
class PeggedOrderType extends BasicOrderType {
    PeggedOrderType() {
        // The code "P" matches the exec instruction 'P'; the FIX name is PEG.
        super("P");
    }

    @Override
    public String getFixString() {
        return "PEG";
    }

    @Override
    public char getExecInst() {
        return 'P';
    }
}
