package jclient;

public class RowRenderSupport {
}
