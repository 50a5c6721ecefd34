package psv.apps.belarusnews.core.utils;

import android.content.Context;

import unnamed.GlideModule;
import unnamed.GlideBuilder;
import unnamed.Registry;
import unnamed.InternalCacheDiskCacheFactory;

public class CustomGlideModule implements GlideModule {
    @Override public void applyOptions(Context context, GlideBuilder builder) {
        // 250 * 1024 * 1024 = 262,144,000 bytes (250 MiB) of disk cache, kept in a "pictures"
        // folder in the app's internal cache directory.
        int diskCacheSize = 250 * 1024 * 1024;
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "pictures", diskCacheSize));
    }

    @Override public void registerComponents(Context context, Registry registry) {
        // We need to implement this method, but we don't need to do anything here
    }
}
