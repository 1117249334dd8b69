// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose native decoder cannot load
// here. GifImageView: an ImageView whose setImageResource shows a GifDrawable when the resource is
// a GIF, and falls back to the plain ImageView behaviour otherwise.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageResource(int resId) {
        GifDrawable gif;
        try {
            gif = new GifDrawable(getResources(), resId);
        } catch (IOException e) {
            super.setImageResource(resId);
            return;
        }
        setImageDrawable(gif);
    }
}
