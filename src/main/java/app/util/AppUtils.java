/*
 * Collects stateless Android helpers for the keyboard, file Uris, version lookup, rounded
 * clipping, whitespace stripping, span highlighting, deep copies and the clipboard. highlightText
 * colours raw regex matches, while highlightClickable escapes each phrase with
 * StringUtils.escapeRegex and attaches a ClickableSpan that forwards a schema string to an
 * EventSink. Color strings may omit the leading '#'. Most methods catch their own exceptions and
 * fall back to null, an empty value or a default, so callers must check results.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.util.model.VersionInfo;
import app.toast.ToastUtils;

import cn.seltarel.common.bean.HighLightBean;
import cn.seltarel.common.bean.HighLightTextBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Miscellaneous view, text and object utilities.
 */
public class AppUtils {

    public static StringBuilder sharedBuilder = new StringBuilder();

    /**
     * Joins the major release number with the first character of the minor through
     * StringUtils.parseQualityLevel, so "8.1.0" gives 81 and "11" gives 11; L, M or N give 50, 60
     * or 70, and unparseable text gives 44.
     */
    public static int getOsVersion() {
        return StringUtils.parseQualityLevel(Build.VERSION.RELEASE);
    }

    /**
     * show keyboard
     */
    public static void showKeyboard(View view) {
        if ((view == null)) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * hide keyboard
     */
    public static void hideKeyboard(View view) {
        if (view == null)
            return;
        try {
            InputMethodManager manager =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // Hiding is keyed by the view's window token; any exception is printed and
                // swallowed.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (file == null) {
            return null;
        }

        Uri uri = null;
        try {
            // From API 24 a content Uri comes from the FileProvider whose authority is the package
            // name plus ".fileProvider", which must match the manifest declaration; a file outside
            // its configured paths makes getUriForFile throw, leaving the result null.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(
                        context, context.getPackageName() + ".fileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return uri;
    }

    public static VersionInfo getVersionInfo(Context ctx) {
        VersionInfo version = new VersionInfo();
        // An invalid context or a missing package both return a VersionInfo left at its defaults,
        // never null.
        if (!ActivityUtils.isValid(ctx)) {
            return version;
        }
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            // The long version code exists only from API 28.
            if (Build.VERSION.SDK_INT >= 28) {
                version.versionCode = pi.getLongVersionCode();
            } else {
                version.versionCode = pi.versionCode;
            }
            String versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Acts only from API 21: replaces the background with bgColor and clips drawing to a rounded
     * rectangle of the given radius.
     */
    public static void setRoundCorner(final View view, final float radius, final int bgColor) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                view.setClipToOutline(true);
                view.setBackgroundColor(bgColor);
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        Rect rect = new Rect();
                        // Store the view's visible rect into a Rect object.
                        view.getGlobalVisibleRect(rect);
                        int left = 0;
                        int top = 0;
                        // Only the size of the globally visible rect is kept and the outline is
                        // anchored at 0,0; e.g. a visible rect (100,200)-(400,260) gives
                        // (0,0)-(300,60), so a partly off-screen view gets an outline of just its
                        // visible size.
                        int width = rect.right - rect.left;
                        int height = rect.bottom - rect.top;
                        Rect insetRect = new Rect(left, top, left + width, top + height);
                        outline.setRoundRect(insetRect, radius);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CharSequence removeWhitespace(CharSequence original) {
        CharSequence replaceText = "";

        // The \s* branch already matches every whitespace run, so "a b\tc\n" becomes "abc"; null
        // input returns an empty string.
        Pattern tabPattern = Pattern.compile("\\s*|\t|\r|\n");
        if (original != null) {
            Matcher matcher = tabPattern.matcher(original);
            replaceText = matcher.replaceAll("");
        }
        return replaceText;
    }

    /**
     * defaultRes is the fallback color resource and bean.hl_color the optional override handed to
     * highlightText; a null bean gives an empty string.
     */
    public static SpannableString createHighlightText(Context ctx, HighLightTextBean bean, int defaultRes) {
        SpannableString spannableString;
        if (bean == null) {
            return new SpannableString("");
        } else {
            spannableString = highlightText(ctx, bean.text,
                    bean.hl_parts, defaultRes, bean.hl_color);
        }
        return spannableString;
    }

    public static SpannableString highlightText(Context ctx, String text, List<String> hl_parts,
                                                int color, String altColor) {
        SpannableString spannableString = new SpannableString(text);
        try {
            if (!(hl_parts == null || hl_parts.isEmpty())) {
                for (String key : hl_parts) {
                    // Parts are compiled as raw regular expressions, so metacharacters act as
                    // syntax; a pattern that fails to compile ends all highlighting through the
                    // catch, keeping spans already set.
                    Pattern pattern = Pattern.compile(key);
                    Matcher matcher = pattern.matcher(text);
                    while (matcher.find()) {
                        // The resource color is overridden by a non-empty altColor, prefixed with
                        // '#' when missing, so "FF6600" parses as "#FF6600"; a parsed 0 keeps the
                        // resource color and unparseable text throws into the catch.
                        int cl = ctx.getResources().getColor(color);
                        if (!TextUtils.isEmpty(altColor)) {
                            if (!altColor.startsWith("#")) {
                                altColor = "#" + altColor;
                            }

                            int colorId = Color.parseColor(altColor);
                            if (colorId != 0) {
                                cl = colorId;
                            }
                        }
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(cl);
                        spannableString.setSpan(colorSpan, matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    public static SpannableString highlightClickable(Context ctx, String text,
                                                     List<HighLightBean> hl_parts, int defaultColorId, final EventSink eventSink) {
        try {
            final SpannableString spannableString = new SpannableString(text);
            if (hl_parts == null || hl_parts.isEmpty()) {
                return spannableString;
            }

            for (final HighLightBean highLightBean : hl_parts) {
                if (TextUtils.isEmpty(highLightBean.text)) {
                    continue;
                }
                // Escaping makes the phrase match literally, so "1+1" finds the text 1+1; each
                // occurrence gets its own span.
                String regex = StringUtils.escapeRegex(highLightBean.text);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    // parts without a color get no clickable span
                    if (TextUtils.isEmpty(highLightBean.color)) {
                        continue;
                    }
                    // Unparseable text and "#00000000" both give 0 here, and either falls back to
                    // the defaultColorId resource.
                    int color = parseColorOrZero(highLightBean.color);
                    if (color == 0) {
                        color = ctx.getResources().getColor(defaultColorId);
                    }
                    final int defaultColor = color;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (!TextUtils.isEmpty(highLightBean.schema)) {
                                if (eventSink != null) {
                                    eventSink.onEvent(highLightBean.schema);
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(defaultColor);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString("");
    }

    /**
     * Empty or unparseable input gives 0, and a missing '#' is added first, so "1A2B3C" gives
     * 0xFF1A2B3C.
     */
    public static int parseColorOrZero(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        try {
            return Color.parseColor(!text.startsWith("#") ? "#" + text : text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 利用Serializable实现深拷贝，这种方式要求其类及其所有引用的类都必须实现java.io.Serializable的类，
     * 否则深拷贝失败
     */
    public static <T> T deepCopyBySerialization(T src) {
        // Writes src to a byte array and reads it back as a separate object graph; a failure in
        // either step shows a toast and returns null. The cast to T is unchecked.
        T dest = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(src);
            oos.flush();
            oos.close();
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bis);
            dest = (T) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast("java deep copy error");
        }
        return dest;
    }

    /**
     * 利用Parcelable实现深拷贝
     */
    public static <T> T deepCopyByParcel(Parcelable src) {
        Parcel parcel = null;
        T dest;
        try {
            parcel = Parcel.obtain();
            // writeParcelable stores the class name before the fields, so reading needs the
            // position reset to 0 and a class loader that resolves src's class.
            parcel.writeParcelable(src, 0);
            parcel.setDataPosition(0);
            Parcelable copy = parcel.readParcelable(src.getClass().getClassLoader());
            dest = (T) copy;
        } catch (Exception e) {
            dest = null;
            ToastUtils.showToast("parcel deep copy error");
        } finally {
            // Parcels come from a pool and are recycled here in every case.
            if (parcel != null) {
                parcel.recycle();
            }
        }
        return dest;
    }

    /**
     * Sets content as the unlabeled plain-text primary clip, replacing any previous clip, then
     * shows a confirmation toast.
     */
    public static void copyToClipboard(Context mContext, CharSequence content) {
        //获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clip = ClipData.newPlainText(null, content);
        //把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast("已复制");
    }
}
