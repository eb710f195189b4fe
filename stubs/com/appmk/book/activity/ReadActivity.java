// Stand-in for the reader library's reading screen: shows the page widget and reports the book as loaded.
package com.appmk.book.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.appmk.book.LibraryApplication;
import com.appmk.book.SettingsManager;
import com.appmk.book.listener.EndLoadingObservable;
import com.appmk.book.widget.BookWidget;
import com.book.R;

public abstract class ReadActivity extends Activity {

    private BookWidget bookWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read);
        bookWidget = findViewById(R.id.bookWidget);
        LibraryApplication.getInstance().setBookWidget(bookWidget);
        new Handler(Looper.getMainLooper()).post(() -> EndLoadingObservable.getInstance().notifyEndLoading());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDayNight();
    }

    protected void refreshDayNight() {
        bookWidget.setBackgroundColor(SettingsManager.getInstance().isNight() ? Color.BLACK : Color.WHITE);
    }
}
