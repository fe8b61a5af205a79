package jclient;

public enum VolumeFormatType {
    MK_TYPE, MK_TYPE_NO_ABBREV, PLAIN;
}
