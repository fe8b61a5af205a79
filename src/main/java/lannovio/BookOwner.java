package lannovio;

/**
 * A component that shows a book: it knows the window manager it belongs to and the book's model.
 */
public interface BookOwner {
    BookWindow getBookWindow();

    BookModel getBookModel();
}
