// Stand-in for ObjectBox Java (io.objectbox), which cannot run here (see BUILD-NOTES.md section 2).
// Scheduler: where a subscription delivers its data (AndroidScheduler.mainThread() is the one used).
package io.objectbox.reactive;

public interface Scheduler {

    /** Runs the task on this scheduler's thread, later. */
    void run(Runnable task);
}
