/*
 * Abstract base for feed screens: each instance takes its shared dependencies from one
 * FeedItemPayload and hands them to subclasses as public fields. onAttached pushes this screen's
 * entries into the ScrollManager state, attaches the decorations and sends getItems() to the
 * ServiceRegistry. onDetached opens a child coroutine scope and registers the screen as a
 * DialogLifecycle listener, and cancelScope later undoes both and unregisters from the
 * FeedRepository. Two screens are equal exactly when they hold the same StateId instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;

public abstract class FeedItemBase extends
    BaseItem
    implements DialogLifecycle.Listener {

	/**
	 * Groups the nine shared dependencies so each subclass constructor takes one argument; equals
	 * compares all nine field by field through ObjectsUtils.areEqual.
	 */
	public static final class FeedItemPayload {

		public final Context context;

		public final SharedPreferences sharedPreferences;

		public final LazyValue<ServiceRegistry> screenManagerLazy;

		public final LazyValue<ScrollManager> scrollManagerLazy;

		public final ScreenDecorationsManager screenDecorationsManager;

		public final FeedRepository feedRepository;

		public final DialogLifecycle dialogLifecycle;

		public final NotificationHsiManager notificationHsiManager;

		public final CoroutineScope coroutineScope;

		public FeedItemPayload(
			final Context context,
			final SharedPreferences sharedPreferences,
			final LazyValue<ServiceRegistry> screenManagerLazy,
			final LazyValue<ScrollManager> scrollManagerLazy,
			final ScreenDecorationsManager screenDecorationsManager,
			final FeedRepository feedRepository,
			final DialogLifecycle dialogLifecycle,
			final NotificationHsiManager notificationHsiManager,
			final CoroutineScope coroutineScope
		) {
			this.context = context;
			this.sharedPreferences = sharedPreferences;
			this.screenManagerLazy = screenManagerLazy;
			this.scrollManagerLazy = scrollManagerLazy;
			this.screenDecorationsManager = screenDecorationsManager;
			this.feedRepository = feedRepository;
			this.dialogLifecycle = dialogLifecycle;
			this.notificationHsiManager = notificationHsiManager;
			this.coroutineScope = coroutineScope;
		}

		@Override
		public final boolean equals(final Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof FeedItemPayload)) {
				return false;
			}
			final FeedItemPayload payload = (FeedItemPayload) other;
			if (!ObjectsUtils.areEqual(context, payload.context)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(sharedPreferences, payload.sharedPreferences)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(screenManagerLazy, payload.screenManagerLazy)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(scrollManagerLazy, payload.scrollManagerLazy)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(screenDecorationsManager, payload.screenDecorationsManager)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(feedRepository, payload.feedRepository)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(dialogLifecycle, payload.dialogLifecycle)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(notificationHsiManager, payload.notificationHsiManager)) {
				return false;
			}
			if (!ObjectsUtils.areEqual(coroutineScope, payload.coroutineScope)) {
				return false;
			}
			return true;
		}

		/**
		 * Folds the hashes with factor 31 after each step: with every field hashing to 1, the
		 * steps give 31, 992, 30783 and so on. Each field's hashCode is called directly, so every
		 * field must be non-null here, unlike in equals.
		 */
		@Override
		public final int hashCode() {
			int result = context.hashCode() * 31;
			result = (sharedPreferences.hashCode() + result) * 31;
			result = (screenManagerLazy.hashCode() + result) * 31;
			result = (scrollManagerLazy.hashCode() + result) * 31;
			result = (screenDecorationsManager.hashCode() + result) * 31;
			result = (feedRepository.hashCode() + result) * 31;
			result = (dialogLifecycle.hashCode() + result) * 31;
			result = (notificationHsiManager.hashCode() + result) * 31;
			return coroutineScope.hashCode() + result;
		}

		@Override
		public final String toString() {
			return "Payload(context=" + context + ", sharedPreferences=" + sharedPreferences
				+ ", screenManagerLazy=" + screenManagerLazy + ", scrollManagerLazy=" + scrollManagerLazy
				+ ", screenDecorationsManager=" + screenDecorationsManager + ", feedRepository="
				+ feedRepository + ", dialogLifecycle=" + dialogLifecycle + ", notificationHsiManager="
				+ notificationHsiManager + ", coroutineScope=" + coroutineScope + ")";
		}
	}

	/**
	 * Either passed in directly or, through the int-flag constructor, taken from the screen
	 * manager's top screen; hasParentScreen asks the screen manager about this screen.
	 */
	public final FeedItemBase parent;

	public final StateId stateId;

	public final LazyValue<ServiceRegistry> screenManagerLazy;

	public final LazyValue<ScrollManager> scrollManagerLazy;

	public final Context context;

	public final SharedPreferences sharedPreferences;

	public final ScreenDecorationsManager screenDecorationsManager;

	public final FeedRepository feedRepository;

	public final DialogLifecycle dialogLifecycle;

	public final NotificationHsiManager notificationHsiManager;

	public final CoroutineScope coroutineScope;

	public boolean needsRefresh;

	/**
	 * Starts as the shared empty list, so getItems never returns null before a subclass assigns
	 * entries.
	 */
	public List<? extends FeedEntry> items = EmptyList.INSTANCE;

	/**
	 * Always true here; subclasses change the answer by overriding isLoaded(), not through this
	 * field.
	 */
	public final boolean isLoaded = true;

	/**
	 * Items pushed to the scroll manager while this screen is the active one
	 */
	public List<FeedSection.Item> placeholderItems = EmptyList.INSTANCE;

	public final boolean isRefreshable = true;

	/**
	 * Scope opened in {@link #onDetached()}; null before that
	 */
	public final CoroutineScope getScope() {
		return this.scope;
	}

	public ChildScope scope;

	public FeedItemBase(
		final FeedItemPayload payload,
		final StateId stateId,
		final int[] layoutIds,
		final boolean isDisposable,
		final FeedItemBase parent
	) {
		super(layoutIds, isDisposable);

		this.stateId = stateId;
		this.parent = parent;

		this.screenManagerLazy = payload.screenManagerLazy;
		this.scrollManagerLazy = payload.scrollManagerLazy;

		this.context = payload.context;
		this.sharedPreferences = payload.sharedPreferences;
		this.screenDecorationsManager = payload.screenDecorationsManager;
		this.feedRepository = payload.feedRepository;
		this.dialogLifecycle = payload.dialogLifecycle;
		this.notificationHsiManager = payload.notificationHsiManager;
		this.coroutineScope = payload.coroutineScope;
	}

	public final ServiceRegistry getScreenManager() {
		return this.screenManagerLazy.getValue();
	}

	public final ScrollManager getScrollManager() {
		return this.scrollManagerLazy.getValue();
	}

	public /* open */ boolean isRefreshableEnabled() {
		return this.isRefreshable;
	}

	/**
	 * The scroll state is settled first, so the decorations and the screen manager's setItems call
	 * both see this screen as current when it is on top.
	 */
	public /* open */ void onAttached() {
		this.attachScreenState();
		this.screenDecorationsManager.attach(this);
		getScreenManager().setItems(this.getItems(), true);
	}

	public /* open */ boolean canChangeItem(
		final int oldId,
		final int newId
	) {
		return false;
	}

	/**
	 * Unchecked cast from the wildcard list; callers must not add entries through the result.
	 */
	public /* open */ List<FeedEntry> getItems() {
		return (List<FeedEntry>) items;
	}

	public /* open */ boolean isLoaded() {
		return this.isLoaded;
	}

	/**
	 * Pushes this screen's items to the scroll manager when it is the active screen
	 */
	public final void attachScreenState() {
		getScrollManager().refresh();

		if (isScreenActive()) {
			// The profile root shows the ScrollManager's rootItems. rootAttached makes this happen
			// once, until a non-root screen clears the flag again.
			if (this instanceof ProfileRoot) {
				if (!getScrollManager().rootAttached) {
					if (!ObjectsUtils.areEqual(getScrollManager().state.getValue(), getScrollManager().rootItems)) {
						getScrollManager().state.setValue(getScrollManager().rootItems);
					}
					getScrollManager().rootAttached = true;
				}
			} else {
				// Any other screen on top claims the ScrollManager and resets rootAttached, so the
				// root reloads rootItems when it returns. setValue is only called when the value
				// differs.
				getScrollManager().current = this;
				getScrollManager().rootAttached = false;
				if (!ObjectsUtils.areEqual(getScrollManager().state.getValue(), placeholderItems)) {
					getScrollManager().state.setValue(placeholderItems);
				}
			}
		}

	}

	/**
	 * true, when this screen is the screen manager's current screen
	 */
	public final boolean isScreenActive() {
		return ObjectsUtils.areEqual(getScreenManager().topScreen(), this);
	}

	/**
	 * StateId is compared by reference with ==, and hashCode hashes the same field, so the two
	 * stay consistent.
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FeedItemBase)) {
			return false;
		}
		final StateId stateId = ((FeedItemBase) other).stateId;
		return this.stateId == stateId;
	}

	public /* open */ void clearNeedsRefresh() {
		this.needsRefresh = false;
	}

	/**
	 * With no parent, the answer comes from the screen manager's hasScreenOverFirst().
	 */
	public /* open */ boolean hasParentScreen() {
		if (this.parent != null) {
			return this.getScreenManager().hasParentScreen(this.parent);
		} else {
			return this.getScreenManager().hasScreenOverFirst();
		}
	}

	@Override
	public final void onStart() {
	}

	/**
	 * The repository is detached before the new scope is created and the screen is bound to
	 * dialogLifecycle.
	 */
	public /* open */ void onDetached() {
		feedRepository.detach(this);
		this.scope = StateFactory.newScope(coroutineScope);

		dialogLifecycle.addListener(this);
	}

	public /* open */ Drawable getDivider() {
		return null;
	}

	public /* open */ Header getHeaderState() {
		return null;
	}

	public /* open */ void bindFab(final FloatingActionButton fab) {
	}

	/**
	 * Cancels this screen's scope and unregisters it
	 */
	public /* open */ void cancelScope() {
		// The message embeds toString(), for example "Scope of Ls(st=...) cancelled".
		// initCause(null) fixes the cause as null, and Throwable accepts only one initCause call.
		final CancellationException cancelException = new CancellationException("Scope of " + this + " cancelled");
		cancelException.initCause(null);
		ObjectsUtils.cancel(this.getScope(), cancelException);

		// Reverses the listener registration made in onDetached, so the screen is expected to have
		// been detached before it is cancelled.
		dialogLifecycle.removeListener(this);
		feedRepository.unregister(this);
	}

	public /* open */ void onPause() {
	}

	@Override
	public /* open */ void onRefresh() {
	}

	@Override
	public final void onChildAttached(final DialogLifecycle childScreen) {
	}

	public boolean canShowHeader() {
		return false;
	}

	public /* open */ boolean onFabScrolled(
		final FloatingActionButton fab,
		final float from
	) {
		return false;
	}

	@Override
	public void onItemsChanged(
		final PageDatabase modelId,
		final List<? extends CustomWidget> fromModel,
		final List<? extends CustomWidget> toModel,
		final Collection<? extends CustomWidget> changes,
		final Collection<? extends CustomWidget> allChanges,
		final boolean isLoading
	) {
	}

	@Override
	public final String toString() {
		return "Ls(st=" + stateId + ")";
	}

	@Override
	public /* open */ void onBind() {
	}

	@Override
	public int hashCode() {
		return Objects.hash(
			this.stateId
		);
	}

	/**
	 * isDisposable is always false here. For example, defaults = 0x14 gives an empty layout array
	 * and the top screen as parent, while defaults = 0 keeps layoutIds and leaves parent null. The
	 * 0x10 bit resolves the lazy screen manager already inside the constructor.
	 */
	public FeedItemBase(
		final FeedItemPayload payload,
		final StateId stateId,
		final int[] layoutIds,
		final int defaults
	) {
		// bit 4: no layout ids; bit 0x10: the current screen becomes the parent
		this(
			payload,
			stateId,
			(defaults & 4) != 0 ? new int[0] : layoutIds,
			false,
			(defaults & 0x10) != 0 ? payload.screenManagerLazy.getValue().topScreen() : null
		);
	}

}
