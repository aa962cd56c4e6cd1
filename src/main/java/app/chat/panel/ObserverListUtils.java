/*
 * Adds or removes an NIM observer in a list the caller owns; a null list or null observer makes
 * the call a no-op.
 */
package app.chat.panel;

import com.netease.nimlib.sdk.Observer;

import java.util.List;

public class ObserverListUtils {
    /**
     * register为true时加入观察者，否则移除
     */
    public static <T> void updateObserverList(List<Observer<T>> observerList,
                                              Observer<T> observer, boolean register) {
        if (observerList == null || observer == null) {
            return;
        }
        if (register) {
            // Duplicates are not checked, so registering twice adds two entries, while removal
            // drops only the first match.
            observerList.add(observer);
        } else {
            observerList.remove(observer);
        }
    }

}
