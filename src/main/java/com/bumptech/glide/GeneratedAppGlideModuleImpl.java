package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.image.glide.GlideRequests;

/**
 * The glue that Glide's annotation processor generates for an app with its own GlideRequests:
 * Glide finds this class by name and builds every request manager as app.image.glide.GlideRequests,
 * which GlideUtils.getGlideRequests casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
