package jclient;

public enum TooltipKind {
    DEFAULT
}
