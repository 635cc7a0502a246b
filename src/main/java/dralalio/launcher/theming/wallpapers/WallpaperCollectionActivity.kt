/*
 * Shows a full-screen list of wallpapers loaded from a JSON manifest, and lets the user collapse
 * an expanded wallpaper back onto its thumbnail. onCreate applies the theme, binds the views, and
 * wires up the adapter, the fab listeners and a back callback. It then launches loadWallpapers in
 * the lifecycle scope. loadWallpapers calls fetchManifest, which runs an HTTP GET on the IO
 * dispatcher through a lazily resolved network client, then either submits the items to the
 * adapter or finishes the activity. updateExpandedWallpaper reverses the zoom toward
 * sourceWallpaperView and turns the back callback off. The lateinit fields must be bound in
 * onCreate before any of this runs.
 */
package dralalio.launcher.theming.wallpapers

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.WallpaperManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.FeatureFlags
import app.core.LargeFabClickListener
import app.core.NetworkClient
import app.core.SmallFabClickListener
import app.core.ThemeOverlayMode
import app.core.WallpaperInsetsListener
import app.core.WallpaperZoom
import app.core.WallpaperZoomListener
import app.core.WallpaperZoomMode

import dralalio.launcher.R
import dralalio.launcher.theming.wallpapers.WallpaperAdapter.WallpaperItem
import dralalio.launcher.ui.BaseActivity
import dralalio.launcher.ui.RubberBandLayout
import dralalio.launcher.util.ServerConnectionException

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl
import okhttp3.Request

class WallpaperCollectionActivity : BaseActivity() {
    override fun getActionBarMode(): ThemeOverlayMode = themeMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and its overlay are applied before setContentView, so the inflated layout
        // picks up the overlay's attributes.
        setTheme(getDefaultTheme().activityTheme)
        theme.applyStyle(R.style.WallpapersThemeOverlay, true)
        setContentView(R.layout.wallpapers_activity)
        rootView = findViewById(R.id.root_view)

        // Content draws behind the system bars, so the insets listener set on the content root
        // below must handle them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        insetsController = WindowInsetsControllerCompat(window, window.decorView)

        if (FeatureFlags.FEATURE_LIGHT_NAV_BAR) {
            val windowView = window.decorView
            // This stays false unless the flag is on, and it is true only when the decor view has
            // the light-status-bar flag set.
            lightNavigationBar = (windowView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        rubberBandLayout = findViewById(R.id.rubber_band_layout)
        headerTextView = findViewById(R.id.header_text_view)
        recyclerView = findViewById(R.id.recycler_view)
        progressBar = findViewById(R.id.progress_bar)
        wallpaperExpandedView = findViewById(R.id.wallpaper_expanded)
        largeFab = findViewById(R.id.large_fab)
        smallFab = findViewById(R.id.small_fab)

        ViewCompat.setOnApplyWindowInsetsListener(getContentRoot(), WallpaperInsetsListener(this))

        recyclerView.layoutManager = WallpaperLayoutManager(this, rubberBandLayout)
        wallpapersAdapter = WallpaperAdapter(this)
        recyclerView.adapter = wallpapersAdapter

        largeFab.setOnClickListener(LargeFabClickListener(1, this))
        smallFab.setOnClickListener(SmallFabClickListener(1, this))

        // Back press collapses the expanded wallpaper
        backCallback = onBackPressedDispatcher.addCallback(this) {
            updateExpandedWallpaper()
        }

        // Tied to the lifecycle scope, so the load is cancelled if the activity is destroyed
        // before the manifest arrives.
        lifecycleScope.launch {
            loadWallpapers()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // Immersive mode: while focused, the bars stay hidden and a swipe only shows them
            // briefly. Losing focus brings them back.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * Component which uses our network client to HTTP GET requests.
     */
    private val networkClient: NetworkClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkClientProvider(this))

    /**
     * Exposed as the Lazy itself, so callers read .value. The manager may be null if
     * getSystemService cannot supply one.
     */
    val wallpaperManagerProvider = lazy {
        ContextCompat.getSystemService(this, WallpaperManager::class.java)
    }

    override fun getContentRoot(): ViewGroup = rootView

    fun updateExpandedWallpaper() {
        largeFab.hide()
        smallFab.hide()

        // Turned off here so that, once collapsed, back presses are no longer intercepted.
        backCallback.isEnabled = false

        insetsController.isAppearanceLightStatusBars = lightNavigationBar
        insetsController.isAppearanceLightNavigationBars = lightNavigationBar

        val start = sourceWallpaperView

        // With no source thumbnail there is nothing to animate toward, so the expanded view is
        // simply hidden.
        if (start != null) {
            val end = wallpaperExpandedView

            val mode = WallpaperZoomMode.COLLAPSE

            // Animate the expanded image back onto its thumbnail
            val (startBounds, endBounds, scaleFactor) = WallpaperZoom.calculateBounds(start, end)

            AnimatorSet().apply {
                play(ObjectAnimator.ofFloat(end, View.X, startBounds.left))
                    .with(ObjectAnimator.ofFloat(end, View.Y, startBounds.top))
                    .with(ObjectAnimator.ofFloat(end, View.SCALE_X, scaleFactor))
                    .with(ObjectAnimator.ofFloat(end, View.SCALE_Y, scaleFactor))

                // The listener receives endBounds and the COLLAPSE mode for when the animation
                // ends.
                addListener(WallpaperZoomListener(end, endBounds, mode))
                interpolator = DecelerateInterpolator()
                // The view animates from its current position to the thumbnail's bounds and scale
                // over 250 ms.
                duration = 250L
                this.start()
            }
        } else {
            wallpaperExpandedView.visibility = View.INVISIBLE
        }
    }

    /**
     * Only ServerConnectionException is turned into a failed Result. Any other exception,
     * cancellation included, propagates to the caller.
     */
    suspend fun fetchManifest(): Result<WallpaperCollectionManifest> = try {
        Result.success(
            withContext(Dispatchers.IO) {
                networkClient.fetchJson(Request.Builder().apply {
                    url(HttpUrl.Builder().apply {
                        scheme("https")
                        host("content.example")
                        addPathSegment("manifest.json")
                    }.build())
                }.build(), WallpaperCollectionManifest.Companion.serializer())
            }
        )
    } catch (e: ServerConnectionException) {
        Result.failure(e)
    }

    /**
     * Must be called from the main thread, since it touches the progress bar and the adapter. Only
     * the fetch itself moves to the IO dispatcher.
     */
    suspend fun loadWallpapers() {
        progressBar.show()

        val manifest = fetchManifest()

        manifest.onSuccess {
            // Each manifest entry becomes one adapter item, in manifest order. An empty manifest
            // submits an empty list.
            val wallpaperItems = it.wallpapers.map(::WallpaperItem)
            progressBar.hide()
            wallpapersAdapter.submitList(wallpaperItems)
        }

        manifest.onFailure {
            progressBar.hide()
            // If the manifest cannot be fetched, the screen closes instead of showing an empty
            // list.
            finish()
        }
    }

    companion object {}

    lateinit var rootView: ViewGroup
    lateinit var rubberBandLayout: RubberBandLayout
    lateinit var recyclerView: RecyclerView
    lateinit var headerTextView: TextView
    lateinit var progressBar: ContentLoadingProgressBar

    lateinit var wallpapersAdapter: WallpaperAdapter

    var currentWallpaper: WallpaperInfo? = null
    lateinit var backCallback: OnBackPressedCallback

    /**
     * Stays null until something assigns it. When it is null, collapsing only hides the expanded
     * view.
     */
    var sourceWallpaperView: ImageView? = null
    lateinit var wallpaperExpandedView: ImageView
    lateinit var largeFab: FloatingActionButton
    lateinit var smallFab: FloatingActionButton

    lateinit var insetsController: WindowInsetsControllerCompat

    /**
     * Theme for the wallpapers screen
     */
    val themeMode = ThemeOverlayMode.NIAGARA_WALLPAPERS
    /**
     * Used when collapsing to restore the light appearance of both the status bar and the
     * navigation bar.
     */
    var lightNavigationBar = false
}
