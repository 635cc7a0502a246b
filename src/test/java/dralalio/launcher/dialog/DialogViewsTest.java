package dralalio.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.core.LauncherActivity;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.purchase.ui.SheetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DialogViewsTest {

    private LauncherActivity activity;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Shows an empty dialog before each test. Both tests then look up its views from the
        // activity.
        DialogManager.DefaultImpls.show(KoinJavaComponent.get(DialogManager.class), api -> null);
        Shadows.shadowOf(activity.getMainLooper()).idle();
    }

    @After
    public void stopContainer() {
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    private static void touch(DialogDismissView view, int action, float x) {
        // Down time 0, y fixed at 10, no meta state. Only the action and x vary.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0);
        // Calls onTouchEvent directly, so no dispatch or intercept step takes part.
        view.onTouchEvent(event);
        // Returns the pooled event after each use.
        event.recycle();
    }

    @Test
    public void dismissViewClicksOnATapWithinTheSlopOnly() {
        DialogDismissView view = activity.findViewById(R.id.dismiss_view);
        int[] clicks = {0};
        view.setOnClickListener(v -> clicks[0]++);

        touch(view, MotionEvent.ACTION_DOWN, 10);
        // A move of exactly touchSlop still counts as a tap, so the bound is inclusive. Down at 10
        // and up at 10 + slop gives a click.
        touch(view, MotionEvent.ACTION_MOVE, 10 + view.touchSlop);
        touch(view, MotionEvent.ACTION_UP, 10 + view.touchSlop);
        assertEquals(1, clicks[0]);

        // Past the slop, moving back does not make it a tap again.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        // 11 + slop is one pixel past the slop.
        touch(view, MotionEvent.ACTION_MOVE, 11 + view.touchSlop);
        touch(view, MotionEvent.ACTION_MOVE, 10);
        touch(view, MotionEvent.ACTION_UP, 10);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void sheetDrawsItsRoundedBackgroundInTheThemesColours() {
        SheetView sheet = activity.findViewById(R.id.sheet_view);
        MaterialShapeDrawable background = (MaterialShapeDrawable) sheet.getBackground();
        assertSame(sheet.shapeDrawable, background);
        // Opaque fill, with an opaque white stroke of the button stroke width.
        assertEquals(0xFFECEFF1, background.getFillColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, background.getStrokeColor().getDefaultColor());
        Resources resources = activity.getResources();
        assertEquals(resources.getDimension(R.dimen.stroke_width_button), background.getStrokeWidth(), 0f);
        ShapeAppearanceModel shape = background.getShapeAppearanceModel();
        assertTrue(shape.getTopLeftCorner() instanceof RoundedCornerTreatment);
        // The size is taken against an empty rect. Matching a plain dimension shows it does not
        // depend on bounds. Top-left is rounded and bottom-left uses the large radius; top-right
        // is 0, so it is square.
        assertEquals(resources.getDimension(R.dimen.corner_radius_large), shape.getBottomLeftCornerSize().getCornerSize(new RectF()), 0f);
        assertEquals(0f, shape.getTopRightCornerSize().getCornerSize(new RectF()), 0f);
    }
}
