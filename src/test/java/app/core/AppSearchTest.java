package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import dralalio.launcher.core.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The home screen's search field searches the apps that the platform's LauncherApps lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {

    @After
    public void stopContainer() {
        ((LauncherApplication) RuntimeEnvironment.getApplication()).onTerminate();
        // Cleared by hand so that the next test's start builds a new container instead of
        // returning early.
        LauncherApplication.koinStarted = false;
    }

    /**
     * Installs an app with one launchable activity. Its title is its package name: Robolectric's
     * fonts have no glyphs, so the platform's LauncherActivityInfo trims every label away.
     */
    static void install(String packageName) {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = new android.content.pm.ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        // LauncherActivityInfo has no public constructor, so it is made by reflection.
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, null, Process.myUserHandle())));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
    }

    private static List<String> search(LauncherActivity home, String query) throws InterruptedException {
        home.search.setText(query);
        // Waits at most 500 rounds of 10 ms, about 5 s, for a result of this exact query. Each
        // round runs the main looper's pending work. On timeout it reads whatever is shown.
        for (int i = 0; i < 500 && (home.appSearcher.getLastResult() == null || !home.appSearcher.getLastResult().query.equals(query)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.searchResults.getChildCount(); i++) {
            // Each result row is a TextView that holds an app's title.
            titles.add(((TextView) home.searchResults.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void queriesRankTheAppsByMatchAndAnEmptyQueryFindsNone() throws InterruptedException {
        install("camera");
        install("calendar");
        install("photocam");
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.openSearch();

        // Matches at the start come first, by title; a longer query narrows the last result.
        assertEquals(List.of("calendar", "camera", "photocam"), search(home, "ca"));
        assertEquals(List.of("camera", "photocam"), search(home, "cam"));
        // Checked after the nonempty queries, so the empty list shows that earlier results were
        // cleared.
        assertEquals(List.of(), search(home, ""));
    }
}
