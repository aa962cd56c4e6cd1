package cn.lannenia.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

import app.util.AppContext;

/**
 * Initialises the utilities with the application context when the provider is created.
 */
public class UtilsFileProvider extends FileProvider {
    @Override public boolean onCreate() {
        AppContext.init(((Application) getContext().getApplicationContext()));
        return true;
    }
}
