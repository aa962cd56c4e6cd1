package app.media.item;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a Handler so that posted Runnables are held only through TaskNodes. The Handler queue
 * holds ScheduledTasks, which keep weak references only.
 */
public class DelayedHandler {

    /**
     * Sentinel head node with a null runnable. Real tasks are linked after it.
     */
    public final TaskNode queue;
    public final CallbackHandler handler;
    /**
     * A single lock is shared by every node of this instance. It is reentrant because findTask
     * calls cancel while holding it.
     */
    public Lock lock = new ReentrantLock();

    public DelayedHandler() {
        queue = new TaskNode(lock, null);
        handler = new CallbackHandler();
    }

    /**
     * Causes the Runnable r to be added to the message queue, to be run after
     * the specified amount of time elapses. The runnable will be run on the
     * thread to which this handler is attached.
     *
     * <b>The time-base is {@code SystemClock.uptimeMillis()}.</b> Time spent in
     * deep sleep will add an additional delay to execution.
     * <p>
     * <b>Note:</b> A runnable that is executed with a delay may not run in the
     * order that it was posted in relation to other <b>delayed</b> messages
     * <p>
     * The runnable will not be run until the {@code delayMills} has elapsed. If
     * there are other tasks queued up, even if they are runnable, this
     * runnable will wait in the queue.
     *
     * @param r          The Runnable that will be executed.
     * @param delayMills The delay (in milliseconds) until the Runnable will be executed.
     * @return Returns true if the Runnable was successfully placed in to the
     * message queue.  Returns false if the message queue has exited.
     */
    public final boolean postDelayed(Runnable r, long delayMills) {
        return handler.postDelayed(createTask(r), delayMills);
    }

    /**
     * Each new node goes directly after the head, so the newest task is found first.
     */
    public final ScheduledTask createTask(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode taskNode = new TaskNode(lock, runnable);
        queue.insertAfter(taskNode);
        return taskNode.task;
    }

    /**
     * Remove any scheduled posts of callbacks that are currently in the queue.
     * Only runnables which are queued up directly using one of the post
     * methods of this class will be removed.
     *
     * @param r The runnable to remove from the queue.
     */
    public final void remove(Runnable r) {
        // Matching is by identity. If the same Runnable was posted twice, one call removes only
        // the most recently created of them.
        ScheduledTask scheduledTask = queue.findTask(r);
        if (scheduledTask != null) {
            handler.removeCallbacks(scheduledTask);
        }
    }

    /**
     * Remove any pending callbacks and messages whose obj is {@code token}.
     * If {@code token} is null, all callbacks and messages will be removed.
     *
     * @param token The token that represents runnable objects to remove.
     */
    public final void removeAll(Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            lock.lock();
            try {
                while (queue.next != null) {
                    queue.next.cancel();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Linked-list node. It is the strong holder of its runnable, and that link keeps the runnable
     * alive until it runs or is removed.
     */
    public static class TaskNode {
        public final Runnable runnable;

        public final ScheduledTask task;
        public Lock lock;
        public TaskNode next, prev;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            task = new ScheduledTask(new WeakReference<>(runnable),
                    new WeakReference<>(this));
        }

        /**
         * Idempotent: after unlinking, prev and next are null, so a second call changes nothing.
         */
        public ScheduledTask cancel() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        public void insertAfter(TaskNode task) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = task;
                }
                task.next = next;
                next = task;
                task.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Unlinks the first match before returning its task, so the node leaves the list even
         * before the Handler callback is removed.
         */
        public ScheduledTask findTask(Runnable r) {
            lock.lock();
            try {
                for (TaskNode task = next; task != null; task = task.next) {
                    if (task.runnable == r) {
                        return task.cancel();
                    }
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Allow to gc both the runnable and task node.
     * Also allows to safely remove it from the queue.
     */
    public static class ScheduledTask implements Runnable {

        public final WeakReference<Runnable> runnableRef;
        public final WeakReference<TaskNode> nodeRef;

        public ScheduledTask(WeakReference<Runnable> runnableRef,
                             WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        /**
         * The node is unlinked before the runnable runs, so a runnable that posts itself again
         * gets a fresh node.
         */
        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            TaskNode node = nodeRef.get();
            if (node != null) {
                //maybe it was already canceled
                node.cancel();
            }
            // A null runnable means it was already collected, so nothing runs.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Posted ScheduledTasks run through the Handler's Runnable path, not through handleMessage.
     */
    public static class CallbackHandler extends Handler{

        public final WeakReference<Callback> callbackRef = null;

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null) {
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

}
