/*
 * Callbacks for an image load: a Bitmap on success, an error Drawable on failure.
 */
package com.zallario.admodule;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface GlideLoadListener {
    void onResourceReady( Bitmap resource);
    void onLoadFailed( Drawable errorDrawable);
}
