package jclient;

public class TooltipColumnFactory {
}
