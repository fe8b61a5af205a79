package belvalio;

public class OrderDefaultSet {
}
