package jclient;

public class PositionRow {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private jclient.Instrument instrument;

    public jclient.Instrument getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Instrument instrument) {
        this.instrument = instrument;
    }
}
