package belvalio;

public class OrderDefault {
}
