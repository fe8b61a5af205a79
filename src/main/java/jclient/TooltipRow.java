package jclient;

public class TooltipRow {
}
