package jclient;

public class RendererStyles {
}
