/*
 * Shows a member's level as a badge image or a looping frame animation, chosen by the level text.
 * Both setLevel overloads map "1" to "4" to their own images, share the fifth image for "5" to
 * "8", and fall back to the first for anything else. One overload writes through a list-row holder
 * and the other through an ImageView and a Context. setLevelAnim takes its frame paths and
 * duration from the PictureInfoUtil singleton, and then starts the player on a loop.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.dalrivel.pictureplayerview.PicturePlayerView;

/**
 * 用于设置等级的图片
 */
public class LevelUtils {

    //通过适配器里面的viewHolder对象来设置值
    public static void setLevel(BaseViewHolder helper, String levelStr) {

        // A switch on a String calls hashCode on it, so a null levelStr throws a
        // NullPointerException here rather than reaching the default branch.
        switch (levelStr) {
            case "1":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
                break;
            case "2":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v2_0);
                break;
            case "3":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v3_0);
                break;
            case "4":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v4_0);
                break;
            case "5":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            // Levels "6", "7" and "8" reuse the level-5 image, so all levels above five look the
            // same.
            case "6":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "7":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "8":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            // Any other text falls back to the level-1 image, including "0", "9", "" and " 1".
            default:
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
                break;
        }
    }
    //通过上下文对象读取和设置值

    public static void setLevel(Context mContext, ImageView imageView, String levelStr) {
        // This uses the same mapping as the holder overload above, but it loads each image through
        // the Context's Resources. A null levelStr throws here for the same reason.
        switch (levelStr) {
            case "1":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v1_0));
                break;
            case "2":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v2_0));
                break;
            case "3":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v3_0));
                break;
            case "4":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v4_0));
                break;
            case "5":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v5_0));
                break;
            case "6":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v5_0));
                break;
            case "7":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v5_0));
                break;
            case "8":
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v5_0));
                break;
            default:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.v1_0));
                break;
        }
    }

    /**
     * Only "1" to "5" have their own frame sets. Every other value, "6" to "8" included, plays the
     * level-5 frames. All five sets share one duration.
     */
    public static void setLevelAnim(PicturePlayerView view, String levelStr) {
        switch (levelStr) {
            case "1":
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths(),
                        PictureInfoUtil.get().getDuration()
                );
                break;
            case "2":
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths2(),
                        PictureInfoUtil.get().getDuration()
                );
                break;
            case "3":
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths3(),
                        PictureInfoUtil.get().getDuration()
                );
                break;
            case "4":
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths4(),
                        PictureInfoUtil.get().getDuration()
                );
                break;
            case "5":
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths5(),
                        PictureInfoUtil.get().getDuration()
                );
                break;

            // This branch ends the switch, so it needs no break.
            default:
                view.setDataSource(
                        PictureInfoUtil.get().getmPaths5(),
                        PictureInfoUtil.get().getDuration()
                );
        }
        // The loop flag and start come after the switch, so every branch plays its frames
        // repeatedly.
        view.setLoop(true);
        view.start();

    }
}
