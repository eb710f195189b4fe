// Stand-in for the reader library's end-of-loading notice; an observer may dispose itself while notified.
package com.appmk.book.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EndLoadingObservable {

    public interface EndLoadingObserver {
        void onEndLoading();
    }

    private static final EndLoadingObservable instance = new EndLoadingObservable();
    private final List<EndLoadingObserver> observers = new CopyOnWriteArrayList<>();

    public static EndLoadingObservable getInstance() {
        return instance;
    }

    public void subscribe(EndLoadingObserver observer) {
        observers.add(observer);
    }

    public void dispose(EndLoadingObserver observer) {
        observers.remove(observer);
    }

    public void disposeAll() {
        observers.clear();
    }

    public void notifyEndLoading() {
        for (EndLoadingObserver observer : observers) {
            observer.onEndLoading();
        }
    }
}
