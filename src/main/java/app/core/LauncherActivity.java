package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewKt;
import androidx.lifecycle.LifecycleOwnerKt;

import dralalio.launcher.R;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.theming.BackgroundTintView;
import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.ui.GestureDispatcher;

import org.koin.java.KoinJavaComponent;

/**
 * The home screen. It starts the dependency container before it shows the home layout, then
 * joins the home screen's parts: the clock, the favorites' top padding, the status bar gestures,
 * search with its background tint and the apps it finds, the scrollbar handle, the prompts that
 * the survey triggers show, and the home screen's widget, which is the item that the favorites'
 * padding makes room for. A tap on the clock opens the weather, a long press the home widget's
 * settings.
 */
public final class LauncherActivity extends BaseActivity implements LauncherHost, HomeNavigator, PanelController, PromptItem.Host {

    public final PageManager pageManager = new PageManager();
    public final EventBus eventBus = new EventBus();
    public Screen currentScreen = Screen.HOME;

    public ClockFormatter clock;
    public TimeTickSource.TimeListener clockListener;
    public FavoritesPaddingManager paddingManager;
    public StatusBarGestureListener gestureListener;

    public View home;
    public TextView clockView;
    public View favorites;
    public EditText search;
    public BackgroundTintView backgroundTint;
    public ScrollbarHandle scrollbarHandle;
    public WidgetViewHolder widgetHolder;
    public LinearLayout searchResults;
    public LinearLayout prompts;
    public AppSearcher appSearcher;

    // The feed's screens, the first of which shows below the favorites, and the options menu.
    public ServiceRegistry screens;
    public ProfileScreen profileScreen;
    public HomeMenu homeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views looked up below exist only after the layout is set.
        setContentView(R.layout.activity_home);
        home = findViewById(R.id.home);
        clockView = findViewById(R.id.clock);
        favorites = findViewById(R.id.favorites);
        search = findViewById(R.id.search);
        backgroundTint = findViewById(R.id.background_tint);
        scrollbarHandle = findViewById(R.id.scrollbar_handle);
        searchResults = findViewById(R.id.search_results);
        prompts = findViewById(R.id.prompts);
        // The padding manager and the status bar gestures both read these preferences.
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);

        // The lifecycle callbacks start the clocks while this activity is started.
        getLifecycle().addObserver(KoinJavaComponent.<HomeActivityLifecycleCallbacks>get(HomeActivityLifecycleCallbacks.class));

        clock = KoinJavaComponent.get(ClockFormatter.class);
        // The clock text is shown at once, then refreshed on each tick through the listener.
        clockView.setText(clock.getTimeText());
        // The listener is kept in a field so onDestroy removes this same instance from the clock.
        clockListener = time -> clockView.setText(clock.getTimeText());
        clock.addListener(clockListener);

        // The favorites start at the top padding, which follows the window's height and insets.
        paddingManager = new FavoritesPaddingManager(this, preferences, this);
        paddingManager.addListener(new TopPaddingProvider.Listener() {
            @Override
            public void onPaddingChanged() {
                // Horizontal padding is always zero; only the top and bottom follow the manager.
                favorites.setPadding(0, paddingManager.getTopPadding(), 0, paddingManager.getBottomPadding());
            }

            @Override
            public void onProviderChanged(TopPaddingProvider provider) {
                // A new provider brings new paddings, so they are applied again.
                onPaddingChanged();
            }
        });
        ViewCompat.setOnApplyWindowInsetsListener(home, (view, insets) -> {
            paddingManager.setWindowInsets(new DeviceProfile(insets));
            // The insets are returned unconsumed, so the child views still receive them.
            return insets;
        });
        home.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a change of height is passed on. For example, top 0 and bottom 1920 before,
            // then bottom 1800, passes 1800; a move or a change of width passes nothing.
            if (bottom - top != oldBottom - oldTop) {
                paddingManager.onHeightChanged(bottom - top);
            }
        });

        // The widget holder reports the item it focuses to the page manager.
        widgetHolder = new WidgetViewHolder(this, findViewById(R.id.widget), new HolderArgs(this, item -> pageManager.focusedItem = item));

        // The activity is passed in several roles at once, since it implements LauncherHost,
        // HomeNavigator and PanelController.
        gestureListener = new StatusBarGestureListener(this, this, this, preferences, this);
        // Touches on the home screen go through the dispatcher to the status bar gesture listener.
        home.setOnTouchListener(new GestureDispatcher(this, gestureListener));

        screens = KoinJavaComponent.get(ServiceRegistry.class);
        profileScreen = KoinJavaComponent.get(ProfileScreen.class);
        // The profile screen is opened in the registry before it is shown; onDestroy closes it
        // again.
        screens.open(profileScreen);
        // The cast fails unless the favorites view in the layout is a ViewGroup.
        profileScreen.showIn((ViewGroup) favorites);
        // onCreateOptionsMenu and onOptionsItemSelected both hand over to this menu.
        homeMenu = new HomeMenu(this, this);

        // Each change of the search field searches the apps again.
        appSearcher = new AppSearcher(KoinJavaComponent.get(AppRepository.class), LifecycleOwnerKt.getLifecycleScope(this), result -> {
            // Each result replaces the whole list that is shown.
            showSearchResults(result);
            // A Kotlin function type called from Java must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        TextViewKt.doAfterTextChanged(search, text -> {
            // This runs on every edit, each typed character included.
            appSearcher.search(text.toString());
            return kotlin.Unit.INSTANCE;
        });

        clockView.setOnClickListener(v -> ForecastKt.showForecastDialog(this));
        clockView.setOnLongClickListener(v -> {
            new SettingsHolder(this, eventBus).show(false);
            // Returning true consumes the long press, so the click listener does not fire as well.
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The prompts are checked again each time the home screen shows.
        KoinJavaComponent.<SurveyTriggerRegistry>get(SurveyTriggerRegistry.class).attach(this);
    }

    private void showSearchResults(AppSearch.Result result) {
        // The list is rebuilt from scratch each time, so an empty result leaves it empty.
        searchResults.removeAllViews();
        for (AppEntry app : result.apps) {
            TextView label = new TextView(this);
            label.setText(app.title);
            searchResults.addView(label);
        }
    }

    @Override
    public void show(PromptItem item) {
        View view = item.createView(this);
        // The tag is how remove finds this prompt's view later.
        view.setTag(item);
        prompts.addView(view);
    }

    @Override
    public void remove(PromptItem item) {
        View view = prompts.findViewWithTag(item);
        // Removing a prompt that is not shown does nothing.
        if (view != null) {
            prompts.removeView(view);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registry learns which screen is visible on each start; onStop marks it hidden.
        showScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        screens.currentScreenData.setValue(ScreenState.HIDDEN);
    }

    private void showScreen() {
        screens.currentScreenData.setValue(currentScreen == Screen.SEARCH ? ScreenState.SEARCH : ScreenState.HOME);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        homeMenu.fill(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns whether the home menu handled the item.
        return homeMenu.select(item.getItemId(), null);
    }

    @Override
    protected void onDestroy() {
        // The screen and the clock listener registered in onCreate are released before the
        // activity is torn down.
        screens.close(profileScreen);
        clock.removeListener(clockListener);
        super.onDestroy();
    }

    @Override
    public PageManager getPageManager() {
        return pageManager;
    }

    @Override
    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public Screen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Shows the search field over the tinted home screen.
     */
    @Override
    public void openSearch() {
        currentScreen = Screen.SEARCH;
        search.setVisibility(View.VISIBLE);
        // Focus moves to the field so typed text goes straight into the search.
        search.requestFocus();
        backgroundTint.setShowTint(true);
        showScreen();
    }

    @Override
    public void closeSearch() {
        currentScreen = Screen.HOME;
        // Clearing the text also runs one more search through the text listener.
        search.setText("");
        search.setVisibility(View.GONE);
        backgroundTint.setShowTint(false);
        showScreen();
    }

    /**
     * The panels over the home screen here are the options menu.
     */
    @Override
    public void dismiss() {
        closeOptionsMenu();
    }
}
