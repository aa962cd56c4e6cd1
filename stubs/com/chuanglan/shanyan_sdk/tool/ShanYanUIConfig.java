// Stand-in for ShanYan one-key login's ShanYanUIConfig and its Builder (com.chuanglan.shanyan_sdk, a carrier sign-in
// service, not served): the look of the carrier sign-in page. The builder keeps each setting by name; no page is shown
// here. Setters the app's callers do not name by themselves are named here after the values passed.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> settings;

    ShanYanUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    /** A click on a custom view placed on the sign-in page. */
    public interface ShanYanCustomInterface {
        void onClick(android.content.Context context, View view);
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setNavColor(int value) {
            return put("navColor", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("statusBarHidden", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setNavText(String value) {
            return put("navText", value);
        }

        public Builder setAuthNavTransparent(boolean value) {
            return put("authNavTransparent", value);
        }

        public Builder setNavTextBold(boolean value) {
            return put("navTextBold", value);
        }

        public Builder setNavReturnImgPath(Drawable value) {
            return put("navReturnImgPath", value);
        }

        public Builder setNavReturnImgHidden(boolean value) {
            return put("navReturnImgHidden", value);
        }

        public Builder setNavReturnBtnOffsetX(int value) {
            return put("navReturnBtnOffsetX", value);
        }

        public Builder setNavTextColor(int value) {
            return put("navTextColor", value);
        }

        public Builder setNavTextSize(int value) {
            return put("navTextSize", value);
        }

        public Builder setNavReturnBtnOffsetY(int value) {
            return put("navReturnBtnOffsetY", value);
        }

        public Builder setAuthBGImgPath(Drawable value) {
            return put("authBGImgPath", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("logoHidden", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("sloganHidden", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setNumberSize(int value) {
            return put("numberSize", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnImgPath(Drawable value) {
            return put("logBtnImgPath", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("privacyState", value);
        }

        public Builder setShanYanSloganHidden(boolean value) {
            return put("shanYanSloganHidden", value);
        }

        public Builder setUncheckedImgPath(Drawable value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setCheckedImgPath(Drawable value) {
            return put("checkedImgPath", value);
        }

        public Builder setPrivacyCustomToastText(String value) {
            return put("privacyCustomToastText", value);
        }

        public Builder setLoadingView(View value) {
            return put("loadingView", value);
        }

        public Builder setPrivacyOffsetGravityLeft(boolean value) {
            return put("privacyOffsetGravityLeft", value);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("appPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("appPrivacyTwo", new String[]{name, url});
        }

        public Builder setPrivacyText(String before, String between1, String between2, String between3, String after) {
            return put("privacyText", new String[]{before, between1, between2, between3, after});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("appPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setCheckBoxWH(int width, int height) {
            return put("checkBoxWH", new int[]{width, height});
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return put("checkBoxMargin", new int[]{left, top, right, bottom});
        }

        public Builder setRelativeCustomView(View view, boolean finishOnClick, int left, int top, int right, int bottom,
                                             ShanYanCustomInterface listener) {
            // Only the view is kept; finishOnClick, the four margins and the listener are dropped,
            // so this stub never places the view or calls the listener, whereas the ShanYan page
            // puts the view at those margins and reports taps to the listener.
            return put("relativeCustomView", view);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(settings);
        }
    }
}
