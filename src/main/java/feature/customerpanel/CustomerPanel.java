package feature.customerpanel;

public class CustomerPanel {
}
