package jclient;

public class PnlLabelPainter {
}
