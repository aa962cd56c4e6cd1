// Stand-in for the NetEase IM SDK's Entry: a key/value pair (chat room queue items, room properties).
package com.netease.nimlib.sdk.util;

import java.io.Serializable;

public class Entry<K, V> implements Serializable {

    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> Entry<K, V> create(K key, V value) {
        return new Entry<>(key, value);
    }
}
