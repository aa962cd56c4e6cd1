/*
 * Downloads an image URL to a File through Glide and reports the outcome through a Callback whose
 * failure method does nothing by default.
 */
package app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

public class ImageLoader {

    public interface Callback<T> {
        void onResult(T result, View view);

        default void onFailure() {
        }
    }

    /**
     * Callback that ignores both outcomes, for callers that only need the download to happen.
     */
    public static class NoopCallback<T> implements Callback<T>{


        @Override
        public void onResult(T result, View view) {

        }

        @Override
        public void onFailure() {

        }
    }

    public static void loadFile(Context context, String url, Callback<File> listener) {
        // downloadOnly makes Glide fetch the raw file rather than decode it into a drawable, and
        // the result arrives as a File in onResourceReady.
        Glide.with(context).downloadOnly().load(url)
                .into(new SimpleTarget<File>() {

                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                        if (listener != null) {
                            // A file download involves no view, so the view argument here is
                            // always null.
                            listener.onResult(resource, null);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }

}
