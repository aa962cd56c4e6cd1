/*
 * Lists every key of the default MMKV store, sorted by key, as one "key = value" line each inside
 * a scrolling text view. Each value is read as a string.
 */
package cn.seltarel.venus.debug.local;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import com.tencent.mmkv.MMKV;

/** Debug: every key of the app's key-value store with its value. */
public class KeyValueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Multi-process mode opens the default store in a way that other processes of the app may
        // also read and write.
        MMKV store = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
        String[] keys = store.allKeys();
        // String ordering is case-sensitive, so "Z" sorts before "a".
        Arrays.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append(" = ").append(store.decodeString(key)).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
