package syvivio;

/** The PEG PRIM order type. */
class PegPrimaryOrderType extends BasicOrderType {
    PegPrimaryOrderType() {
        super("PEG PRIM");
    }

    @Override
    public String getFixString() {
        return "PEG PRIM";
    }

    @Override
    public boolean isRelative() {
        return true;
    }

    @Override
    public char getExecInst() {
        // getExecInstChar shows 'R'; the type also counts as relative.
        return 'R';
    }
}
