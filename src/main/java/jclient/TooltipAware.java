package jclient;

public class TooltipAware {
}
