package cn.seltarel.venus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the windows on screen, drawn into target/screens/NAME.png, and the texts they show. */
public final class Screen {
    private Screen() {
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads), then once more. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Turns the screen that the controller runs, and gives the dialog of this class that comes back on it, showing. */
    public static androidx.fragment.app.DialogFragment turnWith(
            org.robolectric.android.controller.ActivityController<? extends androidx.fragment.app.FragmentActivity> screen,
            Class<?> dialog) throws InterruptedException {
        screen.recreate();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag(dialog.getName()) != null);
        androidx.fragment.app.DialogFragment shown =
                (androidx.fragment.app.DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(dialog.getName());
        org.junit.Assert.assertTrue(shown.getDialog().isShowing());
        return shown;
    }

    /** The root views of all windows, bottom first (the largest, the activity, then dialogs). */
    public static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Method rootView = global.getMethod("getRootView", String.class);
        List<View> views = new ArrayList<>();
        for (String name : (String[]) global.getMethod("getViewRootNames").invoke(instance)) {
            View view = (View) rootView.invoke(instance, name);
            if (view != null && view.isShown()) {
                views.add(view);
            }
        }
        // a dialog shown in onCreate is added before its activity's window
        views.sort((a, b) -> Integer.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight()));
        return views;
    }

    /** The view with this id in the topmost window that has one, or null. */
    public static View find(int id) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Saves the screen as a PNG and returns the texts it shows, one line per visible text view. */
    public static String capture(String name) throws Exception {
        List<View> roots = roots();
        StringBuilder texts = new StringBuilder();
        if (roots.isEmpty()) {
            return texts.toString();
        }
        for (int pass = 0; pass < 2; pass++) { // lay out what changed since the last frame (a list filled just now, its nested lists)
            for (View root : roots) {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int save = canvas.save();
            canvas.translate(Math.max(0, (bitmap.getWidth() - root.getWidth()) / 2f), Math.max(0, (bitmap.getHeight() - root.getHeight()) / 2f));
            root.draw(canvas);
            canvas.restoreToCount(save);
            collect(root, texts);
        }
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + file + ":\n" + texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  [").append(view.getClass().getSimpleName()).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
