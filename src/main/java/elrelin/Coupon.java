package elrelin;

public class Coupon {
}
