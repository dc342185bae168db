/*
 * Immutable wrapper around a single Task, created only through the static create factory.
 */
package o;

import com.google.android.gms.tasks.Task;

public class TaskHolder {

    final Task<?> task;


    public static TaskHolder create(Task<?> task){
        return new TaskHolder(task);
    }

    private TaskHolder(Task<?> task) {

        this.task = task;
    }
}
