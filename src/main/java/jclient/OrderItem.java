package jclient;

public class OrderItem {

    private jclient.ItemLegs legs = new jclient.ItemLegs();

    public jclient.ItemLegs getLegs() {
        return legs;
    }

    public void setLegs(jclient.ItemLegs legs) {
        this.legs = legs;
    }
}
