/*
 * Builds Gson instances that skip transient and static fields, and caches one shared default
 * instance. A caller may pass an extra exclusion strategy, which is wrapped so that a null
 * strategy excludes nothing beyond those modifiers.
 */
package com.loopeer.android.apps.passages.utilities;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static Gson mGson;

    private GsonUtils() {
    }

    /**
     * Synchronized so concurrent first calls create and share a single instance; later calls
     * return the cached one.
     */
    public static synchronized Gson getGson() {
        if (mGson == null) {
            mGson = getGsonExcludeFields(null);
        }

        return mGson;
    }

    /**
     * Each call builds a new Gson instance that is not cached.
     */
    public static Gson getGsonExcludeFields(ExclusionStrategy exclusion) {
        GsonBuilder builder = new GsonBuilder()
                .excludeFieldsWithModifiers(java.lang.reflect.Modifier.TRANSIENT, java.lang.reflect.Modifier.STATIC);

        ExclusionStrategy decorator = new ExclusionDecorator(exclusion);
        return builder.setExclusionStrategies(decorator).create();
    }

    /**
     * Forwards both skip checks to the wrapped strategy when one exists, and otherwise answers
     * false so nothing extra is skipped.
     */
    private static class ExclusionDecorator implements ExclusionStrategy {
        private ExclusionStrategy mExclusion;

        public ExclusionDecorator(ExclusionStrategy exclusion) {
            mExclusion = exclusion;
        }

        @Override public boolean shouldSkipClass(Class<?> clazz) {
            return mExclusion != null ? mExclusion.shouldSkipClass(clazz) : false;
        }

        @Override public boolean shouldSkipField(FieldAttributes f) {
            return mExclusion != null ? mExclusion.shouldSkipField(f) : false;
        }
    }
}
