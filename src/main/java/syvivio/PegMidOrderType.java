package syvivio;

/** The PEG MID order type. */
class PegMidOrderType extends BasicOrderType {
    PegMidOrderType() {
        super("PEG MID");
    }

    @Override
    public String getFixString() {
        return "PEG MID";
    }

    @Override
    public boolean isMidpoint() {
        return true;
    }

    @Override
    public char getExecInst() {
        // getExecInstChar shows 'M' as the exec instruction.
        return 'M';
    }
}
