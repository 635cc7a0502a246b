package app.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import kotlin.Triple;

/**
 * The bounds of a zoom between a thumbnail and the expanded view that shows its image.
 */
public final class WallpaperZoom {

    private WallpaperZoom() {
    }

    /**
     * The thumbnail's bounds widened to the expanded view's aspect, the expanded view's bounds, and
     * the scale that fits the expanded view onto the thumbnail. Both bounds are in the expanded
     * view's parent, and the expanded view scales from its top left corner.
     */
    public static Triple<RectF, RectF, Float> calculateBounds(View start, View end) {
        Rect startInt = new Rect();
        Rect endInt = new Rect();
        Point offset = new Point();
        start.getGlobalVisibleRect(startInt);
        end.getGlobalVisibleRect(endInt, offset);
        // Both rectangles are moved by the same offset, which puts them in one frame where they
        // can be compared.
        startInt.offset(-offset.x, -offset.y);
        endInt.offset(-offset.x, -offset.y);
        RectF startBounds = new RectF(startInt);
        RectF endBounds = new RectF(endInt);

        float scale;
        // Compares aspect ratios to choose which side the thumbnail's bounds are widened on.
        if (endBounds.width() / endBounds.height() > startBounds.width() / startBounds.height()) {
            // Wider than the thumbnail: match heights and widen the start bounds.
            scale = startBounds.height() / endBounds.height();
            float delta = (scale * endBounds.width() - startBounds.width()) / 2;
            startBounds.left -= delta;
            startBounds.right += delta;
        } else {
            // Taller than the thumbnail: match widths and lengthen the start bounds. With a 100 by
            // 100 thumbnail and a 400 by 800 view, scale is 0.25 and delta is (200 - 100) / 2 =
            // 50, so the start bounds become 100 by 200.
            scale = startBounds.width() / endBounds.width();
            float delta = (scale * endBounds.height() - startBounds.height()) / 2;
            startBounds.top -= delta;
            startBounds.bottom += delta;
        }
        // Pivots at the top left corner, so scaling leaves the view's left and top where the
        // animation puts them.
        end.setPivotX(0f);
        end.setPivotY(0f);
        return new Triple<>(startBounds, endBounds, scale);
    }
}
