// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// DataObserver: receives the data of a subscription (for a query, its whole current result).
package io.objectbox.reactive;

public interface DataObserver<T> {

    void onData(T data);
}
