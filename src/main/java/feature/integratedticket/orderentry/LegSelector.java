package feature.integratedticket.orderentry;

/**
 * Shows the typed text in a spinner text once its seed has been applied, without reading it again.
 */
class LegSelector implements Runnable {
    private final SpinnerText field;
    private final String text;

    LegSelector(SpinnerText field, String text) {
        this.field = field;
        this.text = text;
    }

    public void run() {
        // The text is shown as given; the field does not read it again.
        SpinnerText.applyText(field, text);
    }
}
