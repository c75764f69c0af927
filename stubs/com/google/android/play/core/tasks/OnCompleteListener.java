// Stand-in for Play Core 1.x (not served): called with a task when it completes.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
