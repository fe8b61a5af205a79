package jclient;

public class RenderableRow {
}
