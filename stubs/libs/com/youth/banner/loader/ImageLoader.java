// Stand-in for com.youth.banner.loader.ImageLoader from youth Banner 1.4.x (not served by Maven
// Central). The app subclasses it (GlideImageLoader) to draw each slide.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Draws one slide: path is the element of the list passed to Banner.setImages. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view of one slide; Banner passes it to displayImage. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
