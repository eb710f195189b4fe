// Stand-in for the reader library's application (not served by any registry): holds the open book's page widget.
package com.appmk.book;

import android.app.Application;

import com.appmk.book.widget.BookWidget;

public class LibraryApplication extends Application {

    private static LibraryApplication instance;
    private BookWidget bookWidget;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static LibraryApplication getInstance() {
        return instance;
    }

    public BookWidget getBookWidget() {
        return bookWidget;
    }

    public void setBookWidget(BookWidget bookWidget) {
        this.bookWidget = bookWidget;
    }
}
