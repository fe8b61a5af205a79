package jclient;

public class SlbRow extends ColumnRow {
    /**
     * Null until setSlbPosition is called.
     */
    private feature.slb.SlbPosition slbPosition;

    /** The stock loan position the row shows. */
    public feature.slb.SlbPosition getSlbPosition() {
        return slbPosition;
    }

    public void setSlbPosition(feature.slb.SlbPosition slbPosition) {
        this.slbPosition = slbPosition;
    }
}
