/*
 * A RatingBar whose measured width comes from a bitmap tile held in starHolder, at one tile width
 * per star, resolved against the width spec; the height from the superclass measurement is kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class BitmapRatingBar extends RatingBar {
    public SessionState starHolder;
    public BitmapRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // starHolder must be set before measuring; with no tile, the superclass width stands. For
        // example, a 24-pixel tile and 5 stars request 120 pixels.
        Bitmap bitmap = (Bitmap) starHolder.sampleTile;
        if (bitmap != null) {
            int measuredWidth = View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0);
            setMeasuredDimension(measuredWidth, getMeasuredHeight());
        }
    }
}
