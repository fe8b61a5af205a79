package jclient;

public class TooltipIds {
}
