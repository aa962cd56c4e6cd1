package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import h.c.a.d_2;
import h.c.a.s.j.f_2;

import java.io.File;

public class ImageLoader {

    /**
     * loadFile always passes a null view to onResult. onFailure carries no cause.
     */
    public interface Callback<T> {
        void onResult(T result, View view);

        default void onFailure() {
        }
    }

    /**
     * Callback that ignores both outcomes.
     */
    public static class NoopCallback<T> implements Callback<T>{


        @Override
        public void onResult(T result, View view) {

        }

        @Override
        public void onFailure() {

        }
    }

    /**
     * The listener may be null, and then both outcomes are dropped.
     */
    public static void loadFile(Context context, String url, Callback<File> listener) {
        d_2.e(context).d().a(url)
                .a(new f_2<File>() {

                    @Override
                    public void a(File resource, h.c.a.s.k.b<? super File> transition) {
                        if (listener != null) {
                            listener.onResult(resource, null);
                        }
                    }

                    @Override
                    public void a(Drawable errorDrawable) {
                        // Superclass handling runs before the listener is told of the failure.
                        super.a(errorDrawable);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }

}
