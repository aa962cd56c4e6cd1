/*
 * Full-screen pager activity that shows the media items passed in the launching intent, one
 * zoomable photo per page. onCreate reads the items and the start position, copies each path into
 * a ViewerItem and wires up the views. It then posts message 2 so the main-thread handler installs
 * the adapter and jumps to the start page. Each page change updates currentPosition and posts
 * message 3 to refresh the indicator text. Tapping a page, pressing back or dragging the layout
 * away finishes the activity, and the download button saves the current image, fetching remote
 * paths first.
 */
package cn.seltarel.venus.view.photoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.common.bean.MediaItemBean;
import cn.seltarel.venus.R;
import cn.seltarel.venus.view.DragScaleLayout;
import cn.seltarel.venus.view.HackyViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.chat.helper.FileSaver;
import app.common.module.widget.photo.PhotoViewAttacher;
import app.view.ImageLoader;
import app.util.ActivityUtils;
import app.image.GlobalConfig;
import app.image.ImageLoader.Options;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/setting/media_viewer")
public class ImageViewer extends BaseActivity implements View.OnClickListener, DragScaleLayout.OnDragCallback {
    public TextView indicatorView;
    public HackyViewPager viewPager;
    public ImagePagerAdapter adapter;
    /**
     * Zero-based index of the page shown. It is set from the intent extra on create and from each
     * page selection, and the handler reads it to position the pager and build the indicator text.
     */
    public int currentPosition = 0;
    /**
     * One entry per media item, in the same order; the adapter's page count and the indicator
     * total both come from this list.
     */
    public ArrayList<ViewerItem> viewerItems = new ArrayList<>();
    public ArrayList<MediaItemBean> mediaItems = new ArrayList<>();
    /**
     * Runs on the main looper, so each case may touch views. Case 2 installs or refreshes the
     * adapter, case 3 rewrites the indicator, and case 4 does both with an animated page change.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after finish are dropped, so the views of a closing activity
            // are not touched.
            if (isFinishing()) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: {
                    // An empty list leaves nothing to page through, so the viewer closes instead
                    // of showing a blank pager.
                    if (viewerItems == null || viewerItems.size() == 0) {
                        finish();
                        return;
                    }
                    if (adapter == null) {
                        adapter = new ImagePagerAdapter();
                        viewPager.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A newly set pager already sits on page 0, so only a later start page needs
                    // the jump, made without animation.
                    if (currentPosition > 0)
                        viewPager.setCurrentItem(currentPosition, false);
                    break;
                }
                case 3:
                    String title = getString(R.string.viewer_index, currentPosition + 1, viewerItems.size());
                    indicatorView.setText(title);
                    break;
                // Unlike case 2, this scrolls to the page with animation and also refreshes the
                // indicator by queuing message 3.
                case 4: {
                    if (viewerItems != null && viewerItems.size() != 0) {
                        if (adapter == null) {
                            adapter = new ImagePagerAdapter();
                            viewPager.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        viewPager.setCurrentItem(currentPosition);
                        sendEmptyMessage(3);
                        break;
                    } else {
                        finish();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Subclasses can return another layout, but it must contain the indicator and view_page ids,
     * which initViews uses without null checks.
     */
    public int getLayoutResId() {
        return R.layout.activity_media_viewer;
    }

    @Override
    public void onClick(View v) {
        // Only the download button triggers an action here.
        if (v.getId() == R.id.down) {
            saveCurrentImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing or empty media_list extra closes the activity before any layout is set.
        mediaItems = intent.getParcelableArrayListExtra("media_list");
        if (mediaItems == null || mediaItems.size() < 1) {
            finish();
            return;
        }
        setContentView(getLayoutResId());
        // With no extra given, the default of 0 opens the first item.
        currentPosition = intent.getIntExtra("media_list_position", 0);
        // Only the path of each MediaItemBean is kept for display.
        for (int i = 0; i < mediaItems.size(); i++) {
            ViewerItem item = new ViewerItem();
            item.path = mediaItems.get(i).path;
            viewerItems.add(item);
        }
        initViews();
        // Adapter setup is queued rather than done inline, so it runs on the main thread after
        // onCreate returns.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDragDismiss() {
        finish();
        overridePendingTransition(0, R.anim.activity_alpha_out);
    }

    @Override
    public void onDragProgress(float progress) {
        // Progress sets the alpha of a black backdrop: 1.0 gives 255 (opaque), 0.5 gives 127 and 0
        // is fully transparent.
        findViewById(R.id.container).setBackgroundColor(Color.argb((int) (progress * 255.0F), 0, 0, 0));
    }

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initViews() {
        indicatorView = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_page);
        // On KitKat and later the placeholder view takes the status bar's height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View v = findViewById(R.id.status_bar_place_holder);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = ActivityUtils.getStatusBarHeight(this);
        }
        View backView = findViewById(R.id.back);
        if (backView != null) {
            backView.setOnClickListener(v -> finish());
        }
        viewPager.addOnPageChangeListener(new PageChangeListener());
        TextView downBtn = findViewById(R.id.down);
        if (downBtn != null) {
            // The download button shows only when the caller passes media_list_down as true; by
            // default it is hidden.
            boolean flag = getIntent().getBooleanExtra("media_list_down", false);
            downBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
            downBtn.setOnClickListener(this);
        }
        View editView = findViewById(R.id.edit);
        if (editView != null) {
            boolean flag = getIntent().getBooleanExtra("edit", false);
            editView.setVisibility(flag ? View.VISIBLE : View.GONE);
            editView.setOnClickListener(this);
        }
        // With a single item the indicator is hidden; later case 3 messages still set its text,
        // but it stays invisible.
        if (viewerItems.size() > 1) {
            String title = getString(R.string.viewer_index, currentPosition + 1, viewerItems.size());
            indicatorView.setText(title);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    public final void saveCurrentImage() {
        // The pager's current item is the index into viewerItems.
        int position = viewPager.getCurrentItem();
        ViewerItem item = viewerItems.get(position);
        String path = item.path;
        // A path that matches a web URL is first fetched to a local File by ImageLoader. Any other
        // path is treated as local and saved only if the file exists; otherwise nothing happens.
        if (Patterns.WEB_URL.matcher(path).matches()) {
            ImageLoader.loadFile(this, path, new ImageLoader.Callback<File>() {
                @Override
                public void onResult(File file, View container) {
                    openFile(file);
                }
            });
        } else {
            File file = new File(path);
            if (file.exists()) {
                openFile(file);
            }
        }
    }

    public final void openFile(File file) {
        FileSaver.saveImage(this, file.getAbsolutePath(), true);
    }

    /**
     * Holds only the display path, which stays an empty string until it is filled from a
     * MediaItemBean.
     */
    public static class ViewerItem {
        public String path = "";
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Set before the message is posted, so case 3 formats the newly selected index.
            currentPosition = position;
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Page view wrapping a full-size PhotoView; taps on the photo are forwarded as clicks on this
     * container.
     */
    public static class ItemView extends FrameLayout {
        public PhotoView photoView;

        public ItemView(@NonNull Context context) {
            super(context);
            initPhotoView(context);
        }

        public void setImageUrl(String url) {
            GlobalConfig.getInstance().loadUrlWithOptions(getContext(), photoView, url,
                    new Options(0, 0, ImageView.ScaleType.CENTER));
        }

        public OnClickListener clickListener;

        /**
         * Stores the listener so tapListener can replay it, and sets it on both the photo and the
         * frame itself.
         */
        @Override
        public void setOnClickListener(OnClickListener l) {
            clickListener = l;
            photoView.setOnClickListener(l);
            super.setOnClickListener(l);
        }

        public PhotoViewAttacher.OnPhotoTapListener tapListener = new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Photo taps arrive through PhotoViewAttacher rather than as normal clicks, so the
                // stored listener is called with the ItemView as the source.
                if (clickListener != null) clickListener.onClick(ItemView.this);
            }
        };

        public final void initPhotoView(Context context) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView = new PhotoView(context);
            photoView.setOnPhotoTapListener(tapListener);
            addView(photoView, lp);
        }
    }

    /**
     * Builds every page anew from viewerItems; it keeps no cache of page views.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ItemView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getCount() {
            return viewerItems.size();
        }

        @Override
        public View instantiateItem(@NonNull ViewGroup container, final int position) {
            final ItemView itemView = new ItemView(container.getContext());
            // The image load is posted so it runs after the view is added to the container below;
            // the lambda captures the position.
            itemView.post(() -> itemView.setImageUrl(viewerItems.get(position).path));
            // A tap anywhere on a page closes the viewer.
            itemView.setOnClickListener(v -> finish());
            itemView.setTag(position);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes notifyDataSetChanged destroy and rebuild every page, so a refreshed list never
            // leaves old pages in place.
            return POSITION_NONE; //不管Item如何改变，都刷新布局
        }
    }

}
