// Stand-in for the reader library's page widget ad listener.
package com.appmk.book.ad;

public interface BookWidgetAdListener {
    void onRefresh();
}
