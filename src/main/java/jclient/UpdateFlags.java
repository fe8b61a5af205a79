package jclient;

public class UpdateFlags {
    public static final UpdateFlags COLLAPSED = new UpdateFlags();
    public static final UpdateFlags EXPANDED = new UpdateFlags();
}
