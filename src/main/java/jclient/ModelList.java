package jclient;

public class ModelList {
    private double size;

    public double size() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
