package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.Order;

/**
 * Asks for the price of a market or default-type order. The dialog is modal: once it is built the
 * user has answered, and a confirmed answer is applied to the order through the result.
 */
public class FpDialog {
    private final Order order;
    private final Result result;

    /**
     * Blocks until the user answers, since the input dialog is modal; the order itself is not
     * changed here.
     */
    public FpDialog(Order order, Component owner) {
        this.order = order;
        this.result = ask(owner);
    }

    private Result ask(Component owner) {
        // A price of zero or less starts with an empty field.
        String current = order.getPrice() > 0 ? String.valueOf(order.getPrice()) : "";
        while (true) {
            Object answer = JOptionPane.showInputDialog(owner, "Price:", "Order Price", JOptionPane.QUESTION_MESSAGE,
                    null, null, current);
            // Cancel or closing the dialog gives null, so isConfirmed is false.
            if (answer == null) {
                return null;
            }
            try {
                return new Result(order, Double.parseDouble(answer.toString().trim()));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(owner, "Enter a number", "Order Price", JOptionPane.ERROR_MESSAGE);
                current = answer.toString();
            }
        }
    }

    public boolean isConfirmed() {
        return result != null;
    }

    /** The confirmed answer; null when the dialog was cancelled. */
    public Result getResult() {
        return result;
    }

    /** The price the user gave, ready to be set on the order. */
    public static class Result {
        private final Order order;
        private final double price;

        Result(Order order, double price) {
            this.order = order;
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Only this sets the price on the order.
         */
        public void apply() {
            order.setPrice(price);
        }
    }
}
