/*
 * Queues DialogFragment classes for each FragmentActivity and shows them one at a time. The first
 * show() for an activity creates its queue in a static map and registers a lifecycle observer.
 * That observer starts the queue on each ON_RESUME and removes the entry on ON_DESTROY. Once a
 * dialog is shown, the queue's showing flag stays set and nothing here moves on to the next dialog
 * except dispatchNext().
 */
package cn.seltarel.common.dialog.manager;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.pager.state.PageState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DialogManager {
    /**
     * Static and keyed by the activity object. Entries leave only through the ON_DESTROY observer,
     * so each activity stays referenced until then.
     */
    public final static Map<Object, PendingDialogQueue> queues = new HashMap<>();

    public static Map getQueues() {
        return queues;
    }

    public static void show(FragmentActivity activity, Class<? extends DialogFragment> clazz, Bundle extras) {
        if (activity == null || activity.isFinishing()) return;
        PendingDialogQueue queue;
        if (queues.containsKey(activity)) {
            queue = queues.get(activity);
        } else {
            queue = new PendingDialogQueue();

            queues.put(activity, queue);

            /* 监听Activity生命周期：ON_RESUME时显示队列中的Dialog，ON_DESTROY时移除队列 */
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (owner instanceof FragmentActivity) {
                            queue.onActivityResumed((FragmentActivity) owner);
                        }
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removing the entry also discards any dialogs still pending for that
                        // activity.
                        queues.remove(owner);
                    }
                }
            });
        }

        if (queue != null) {
            queue.enqueue(clazz, extras);
            // Adding an observer to a resumed activity delivers a catch-up ON_RESUME during
            // registration. That happens before enqueue, while the new queue is still empty, so
            // this call is what shows a dialog queued while already resumed.
            if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                //当前已处于RESUMED状态, 就立即触发
                queue.onActivityResumed(activity);
            }
        }
    }

    /**
     * Shows the next pending dialog even while one is already marked as showing. With an empty
     * queue it only clears showing, which lets the next ON_RESUME or show() start the queue again.
     */
    public static void dispatchNext(FragmentActivity activity) {
        if (activity == null) return;

        if (queues.containsKey(activity)) {
            /* 注意：这里只取queue，不删除queue */
            final PendingDialogQueue queue = queues.get(activity);
            if (queue != null) {
                queue.showNext(activity);
            }
        }
    }

    public static class PendingDialogQueue {
        /**
         * Set when a dialog is shown and cleared only when showNext finds the queue empty. While
         * it is true, a resume or a new show() just leaves the dialog queued.
         */
        public boolean showing = false;
        /**
         * Each entry pairs a class name with its arguments Bundle, and entries are taken in FIFO
         * order.
         */
        public final LinkedList<PageState> pending = new LinkedList<>();

        private PendingDialogQueue() {
        }

        public void enqueue(Class<? extends DialogFragment> clazz, Bundle extras) {
            pending.offer(new PageState(clazz.getName(), extras));
        }

        public void onActivityResumed(FragmentActivity activity) {
            if (!showing) showNext(activity);
        }

        public void showNext(FragmentActivity activity) {
            try {
                if (!pending.isEmpty()) {
                    PageState state = pending.poll();
                    if (state != null) {
                        FragmentManager manager = activity.getSupportFragmentManager();
                        String name = state.name;
                        Fragment fragment = manager.getFragmentFactory()
                                .instantiate(activity.getClassLoader(), name);
                        fragment.setArguments(state.extras);
                        // A class that instantiates as a plain Fragment is dropped, and the next
                        // entry is tried.
                        if (fragment instanceof DialogFragment) {
                            ((DialogFragment) fragment).show(manager, name);
                            showing = true;
                        } else {
                            showNext(activity);
                        }
                    }
                } else {
                    showing = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                showNext(activity);
            }
        }
    }

}
