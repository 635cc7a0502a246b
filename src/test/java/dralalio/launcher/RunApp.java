package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, and prints what the started activity shows: the
 * home activity, or the activity of the manifest that -Dactivity names. Run by the README's run
 * command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // An empty or absent property selects the home activity.
        String name = System.getProperty("activity", "");
        Class<? extends Activity> type = Class.forName(name.isEmpty() ? "app.core.LauncherActivity" : name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Lets the activity's background loads (such as a content server's answer) come in and show.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // "finishing" marks an activity that closed itself during setup.
        System.out.println("Started " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("Dependency container: " + (GlobalContext.INSTANCE.getOrNull() != null ? "started" : "not started"));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Prints the tree depth first, two spaces deeper per level. A view's id is shown by its
     * resource entry name, a TextView's text in quotes, and any view not VISIBLE is marked hidden.
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
