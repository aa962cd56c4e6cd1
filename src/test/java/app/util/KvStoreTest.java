package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** KvStore keeps its values in the app's files dir, so they are there again after a new KvStore start. */
@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {
    @Test
    public void valuesSurviveANewStart() {
        Context context = RuntimeEnvironment.getApplication();
        KvStore.init(context);
        KvStore.putString("token", "abc");
        KvStore.putInt("count", 3);
        KvStore.putString("token", "");
        KvStore.putBoolean("gone", true);
        KvStore.remove("gone");

        KvStore.init(context);
        assertEquals("abc", KvStore.getString("token"));
        assertEquals(3, KvStore.getInt("count"));
        assertEquals(false, KvStore.getBoolean("gone"));
        assertNull(KvStore.getString("missing"));
    }
}
