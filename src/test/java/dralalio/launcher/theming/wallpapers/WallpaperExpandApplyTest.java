package dralalio.launcher.theming.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.view.View;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperExpandApplyTest {

    private ContentServerStub stub;

    @Before
    public void startStub() throws Exception {
        stub = new ContentServerStub(ContentServer.FILES);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void aTappedTileExpandsTheButtonsApplyItAndBackCollapsesThenCloses() throws Exception {
        WallpaperCollectionActivity activity = Robolectric.buildActivity(WallpaperCollectionActivity.class).setup().get();
        // Tiles must exist before they are tapped; getChildAt gives null for a missing index.
        ContentServerStub.idleUntil(() -> activity.recyclerView.getChildCount() == 4);
        // The shadow of the activity's own manager lets the test read back the bitmaps set through
        // it.
        ShadowWallpaperManager wallpapers = shadowOf(activity.getWallpaperManagerProvider().getValue());

        // The large button sets the tapped wallpaper on the home screen and collapses it.
        expand(activity, 0);
        assertEquals("Aurora", activity.getCurrentWallpaper().name);
        assertEquals(View.VISIBLE, activity.wallpaperExpandedView.getVisibility());
        assertEquals(View.VISIBLE, activity.largeFab.getVisibility());
        activity.largeFab.performClick();
        // The collapse is animated, so the test waits until the view ends up invisible.
        ContentServerStub.idleUntil(() -> activity.wallpaperExpandedView.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, activity.wallpaperExpandedView.getVisibility());
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The large button sets only the home screen, so the lock screen stays unset.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        // The small one sets it on the lock screen too.
        expand(activity, 2);
        // The earlier tile has collapsed, so tapping another one expands it afresh.
        assertEquals("Forest", activity.getCurrentWallpaper().name);
        activity.smallFab.performClick();
        // This is checked without idling, so the lock bitmap is set during the click itself.
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));

        // Back collapses an expanded wallpaper; a second back closes the screen.
        expand(activity, 1);
        // The first back only collapses, and the screen stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ContentServerStub.idleUntil(() -> activity.wallpaperExpandedView.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, activity.wallpaperExpandedView.getVisibility());
        assertFalse(activity.isFinishing());
        // With nothing expanded, back finishes the activity at once, with no idling needed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void expand(WallpaperCollectionActivity activity, int tile) throws InterruptedException {
        activity.recyclerView.getChildAt(tile).performClick();
        // A horizontal scale of exactly 1 marks the end of the expand animation.
        ContentServerStub.idleUntil(() -> activity.wallpaperExpandedView.getScaleX() == 1f);
    }
}
