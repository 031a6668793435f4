package com.lz.base.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. From it Glide's annotation processor generates GlideApp in this package.
 */
@GlideModule
public final class LzAppGlideModule extends AppGlideModule {
}
