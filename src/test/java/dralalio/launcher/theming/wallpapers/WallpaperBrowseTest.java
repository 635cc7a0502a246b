package dralalio.launcher.theming.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import contentserver.ContentServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBrowseTest {

    private ContentServerStub stub;

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void showsOneTilePerWallpaperSortedByNameWhileTheProgressBarShowsThenHides() throws Exception {
        stub = new ContentServerStub(ContentServer.FILES);
        // The bar as onCreate leaves it, before any answer can reach the main thread.
        List<Integer> barWhileLoading = new ArrayList<>();
        // This is registered before the activity is built, so the callback sees its first
        // creation.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPostCreated(Activity activity, Bundle state) {
                // This runs right after onCreate, before the main looper is idled. No server
                // answer can have hidden the bar yet.
                barWhileLoading.add(((WallpaperCollectionActivity) activity).progressBar.getVisibility());
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });

        WallpaperCollectionActivity activity = Robolectric.buildActivity(WallpaperCollectionActivity.class).setup().get();
        RecyclerView grid = activity.recyclerView;
        // A width of 90 is the stub's image, so a tile still showing its placeholder does not
        // count as loaded.
        ContentServerStub.idleUntil(() -> grid.getChildCount() == 4 && thumbnailsLoaded(grid));

        // There is exactly one entry: only this activity was created, and it showed the bar during
        // loading.
        assertEquals(List.of(View.VISIBLE), barWhileLoading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(dralalio.launcher.R.id.wallpaper_name)).getText().toString());
            // Each thumbnail is the stub's 90 x 160 image, loaded by Coil in place of the placeholder.
            assertEquals(160, thumbnail(grid, i).getIntrinsicHeight());
        }
        // The tiles come out in alphabetical order.
        assertEquals(List.of("Aurora", "Dunes", "Forest", "Lagoon"), names);
        // A successful load leaves the screen open, unlike the error cases below.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aServerErrorOrAStoppedServerClosesTheScreen() throws Exception {
        // No manifest: the stub answers 404.
        stub = new ContentServerStub(Files.createTempDirectory("no-manifest"));
        WallpaperCollectionActivity activity = Robolectric.buildActivity(WallpaperCollectionActivity.class).setup().get();
        // idleUntil does not fail on timeout, so the assertion after it is what checks the screen
        // closed.
        ContentServerStub.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The bar is hidden on failure as well as on success.
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // A stopped server: the setting names a port that nothing answers on any more.
        stub.server.stop(0);
        // The stub object still exists and its setting is still set. Only the listening server is
        // gone, so this request fails to connect.
        activity = Robolectric.buildActivity(WallpaperCollectionActivity.class).setup().get();
        ContentServerStub.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    private static boolean thumbnailsLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A null drawable, or one of another width, means the image has not arrived yet.
            if (thumbnail(grid, i) == null || thumbnail(grid, i).getIntrinsicWidth() != 90) return false;
        }
        return true;
    }

    private static Drawable thumbnail(RecyclerView grid, int index) {
        // This is null until the view has any drawable.
        return ((ImageView) grid.getChildAt(index).findViewById(dralalio.launcher.R.id.wallpaper_thumbnail)).getDrawable();
    }
}
