// Stand-in for the reader library's page widget: a plain view that lays itself out again when an ad changes the page.
package com.appmk.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BookWidget extends View {

    private boolean updateByAd;

    public BookWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateByAd(boolean updateByAd) {
        this.updateByAd = updateByAd;
        requestLayout();
    }
}
