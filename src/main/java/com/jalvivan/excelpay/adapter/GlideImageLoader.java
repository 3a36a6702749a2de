/*
 * Loads banner images through Glide into the given ImageView, clipping each image to rounded
 * corners whose 20 dp radius is converted to pixels for the screen density.
 */
package com.jalvivan.excelpay.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The rounding is a bitmap transformation, so it reshapes the decoded image itself.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(DensityUtil.dp2px(20)));

        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
