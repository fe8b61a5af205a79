package jclient;

public enum VolumeFormatType {
    MK_TYPE, MK_TYPE_NO_ABBREV, PLAIN;

    /** The volume as text in this format. */
    public String getDisplayData(int units) {
        // Every constant formats through VolumeText.format, passing itself as the type.
        return trader.common.VolumeText.format(null, units, this);
    }
}
