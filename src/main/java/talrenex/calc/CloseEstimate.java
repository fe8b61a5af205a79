package talrenex.calc;

/**
 * The price an opening position is valued at, with the remark telling how far that price is
 * known.
 */
public class CloseEstimate {
    private final double position;
    private final double price;
    private final OpeningPosition.Remarks remarks;

    public CloseEstimate(double position, double price, OpeningPosition.Remarks remarks) {
        this.position = position;
        this.price = price;
        this.remarks = remarks;
    }

    public double getPosition() {
        return position;
    }

    public double getPrice() {
        return price;
    }

    public OpeningPosition.Remarks getRemarks() {
        return remarks;
    }

    @Override
    public String toString() {
        return "position=" + position + " price=" + price + " remarks=" + remarks;
    }
}
