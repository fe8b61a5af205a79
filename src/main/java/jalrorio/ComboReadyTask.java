package jalrorio;

/**
 * The combo's definition arrived: its exchange and currency are fixed and it may be submitted.
 */
class ComboReadyTask implements Runnable {
    final RapidOrderPanel owner;

    ComboReadyTask(RapidOrderPanel owner) {
        this.owner = owner;
    }

    public void run() {
        // The fields are locked first, so the definition cannot change once submit is enabled.
        owner.setFieldsEnabled(false);
        owner.submitButton.setEnabled(true);
    }
}
