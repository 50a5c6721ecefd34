package psv.apps.belarusnews.core.utils;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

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
