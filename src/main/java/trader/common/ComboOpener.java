package trader.common;

import jalrorio.ConidExchangeComboKey;

import lannovio.BookWindow;

import trader.common.data.TraderDecorator;

/** Opens the book window of a restored combo: the book of the combo's contract id and legs. */
public class ComboOpener {
    private final BookOpener books;

    public ComboOpener(BookOpener books) {
        this.books = books;
    }

    public BookWindow open(ConidExchangeComboKey combo, TraderDecorator decorator) {
        // Only the combo key and the decorator are passed on; the two middle arguments are always
        // null.
        return books.open(combo, null, null, decorator);
    }
}
