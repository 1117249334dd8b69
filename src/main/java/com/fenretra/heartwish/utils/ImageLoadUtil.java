/*
 * Each loader passes a Glide request to the ImageView, with a crop mode and a fallback picture.
 * All loaders except loadLocalHead and loadPosterByFullUrl first pass the key through fullUrl.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.R;

import java.io.File;

/**
 * Loads pictures with Glide. The server hands out object keys; a key that is not already a full
 * URL is read from the media host.
 */
public class ImageLoadUtil {

    public static final String MEDIA_HOST = "https://media.example/";

    public static String fullUrl(String key) {
        // Null, empty and http/https values pass through unchanged, and Glide shows the fallback
        // for null or empty; "avatar/1.png" becomes MEDIA_HOST followed by "avatar/1.png".
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return MEDIA_HOST + key;
    }

    public static void loadCover(ImageView imageView, String key) {
        // good_error is both the placeholder and the error picture.
        loadCover(imageView, key, R.mipmap.good_error);
    }

    public static void loadCover(ImageView imageView, String key, int placeholder) {
        Glide.with(imageView.getContext())
                .load(fullUrl(key))
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * A round avatar, the default head when there is none.
     */
    public static void loadUserHead(ImageView imageView, String key) {
        Glide.with(imageView.getContext())
                .load(fullUrl(key))
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.default_user).error(R.mipmap.default_user))
                .into(imageView);
    }

    public static void loadDCover(Context context, ImageView imageView, String key) {
        // Unlike loadCover, this one uses the caller's context for Glide and falls back to the
        // default user head.
        Glide.with(context)
                .load(fullUrl(key))
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.default_user).error(R.mipmap.default_user))
                .into(imageView);
    }

    /**
     * A picture from a local file path.
     */
    public static void loadLocalHead(ImageView imageView, String path) {
        // No placeholder or error picture; a null path throws in new File.
        Glide.with(imageView.getContext())
                .load(new File(path))
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    public static void loadPosterByFullUrl(ImageView imageView, String url) {
        // The url is used as given, and fitCenter keeps the whole poster visible.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.good_error).error(R.mipmap.good_error))
                .into(imageView);
    }
}
