package jclient;

public class ViewFlags {
    public static final ViewFlags ACTIVE = new ViewFlags();
    public static final ViewFlags SUSPENDED = new ViewFlags();
}
