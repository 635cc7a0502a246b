/*
 * Turns vertical swipes on a view into shade and search actions. reset arms the listener for a
 * downward swipe from the top or for an upward swipe, and gets a fresh velocity tracker. onTouch
 * records the first Y position, feeds every event to the tracker and posts peek or hide events
 * while a downward swipe passes a small ramp. onGestureEnd judges the swipe by distance first,
 * then by fling speed: down expands the notification or settings panel or closes search, and up
 * dismisses the panel and may open search.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import dralalio.launcher.R;

public final class StatusBarGestureListener implements View.OnTouchListener,
      dralalio.launcher.ui.GestureDispatcher.Listener {
   public final Context context;
   public final LauncherHost callbacks;
   public final HomeNavigator homeState;
   public final SharedPreferences preferences;
   public final PanelController panelController;
   public final float flingVelocity;
   public final float revealThreshold;
   public final float peekThreshold;
   // 1: expecting a downward swipe, 3: expecting an upward swipe, 2: idle
   public int state = 2;
   public Float downY;
   public long lastPointerUpTime;
   public MotionEvent lastEvent;
   public VelocityTracker velocityTracker;
   public boolean downPending;
   public boolean statusBarPeeked;
   public static final Companion Companion = new Companion();

   public StatusBarGestureListener(Context context, LauncherHost callbacks, HomeNavigator homeState, SharedPreferences preferences, PanelController panelController) {
      this.context = context;
      this.callbacks = callbacks;
      this.homeState = homeState;
      this.preferences = preferences;
      this.panelController = panelController;
      // Compared against velocities computed in pixels per second, so only fast flings, 30 times
      // the system minimum, count.
      this.flingVelocity = 30.0F * (float) ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
      this.revealThreshold = DimenUtil.getDimension(context, R.dimen.gesture_reveal_notification_shade_threshold);
      this.peekThreshold = DimenUtil.getDimension(context, R.dimen.gesture_peek_status_bar_threshold);
   }

   @Override
   public final void reset(boolean fromTop) {
      // A new tracker is obtained for every gesture, and one that no gesture end recycled goes
      // back to the pool; downY is filled from the first touch event after this, because
      // downPending is set.
      if (this.velocityTracker != null) {
         this.velocityTracker.recycle();
      }
      this.velocityTracker = VelocityTracker.obtain();
      this.lastEvent = null;
      this.downY = null;
      if (fromTop) {
         this.statusBarPeeked = false;
      }

      this.downPending = true;
      // Fixes the one direction this gesture may trigger; the opposite direction is ignored at the
      // end.
      this.state = fromTop ? 1 : 3;
   }

   @Override
   public final void onGestureEnd() {
      this.downPending = false;
      int state = this.state;
      // State returns to idle before evaluation, so touch events arriving after this are ignored
      // until the next reset.
      this.state = 2;
      MotionEvent lastEvent = this.lastEvent;
      if (lastEvent != null) {
         VelocityTracker velocityTracker = this.velocityTracker;
         if (velocityTracker != null) {
            Float downY = this.downY;
            if (downY != null) {
               float startY = downY;
               // A unit of 1000 gives the velocity in pixels per second.
               velocityTracker.computeCurrentVelocity(1000);
               float yVelocity = velocityTracker.getYVelocity();
               velocityTracker.clear();
               velocityTracker.recycle();
               float deltaY = lastEvent.getY() - startY;
               // Cleared after recycling so the next reset does not recycle the same tracker
               // twice.
               this.velocityTracker = null;
               // A pointer lifted shortly before the end means a multi-finger swipe
               boolean expandSettings = false;
               if (this.lastPointerUpTime != 0L) {
                  // Example: a pointer lifted at 1000 ms with the last event at 1120 ms gives 120
                  // ≤ 150, so the settings panel is chosen; the timestamp is cleared either way.
                  expandSettings = lastEvent.getEventTime() - this.lastPointerUpTime <= 150L;
                  this.lastPointerUpTime = 0L;
               }

               // A long enough drag triggers on distance alone; the velocity check below runs only
               // if the distance did not match the armed direction.
               if (Math.abs(deltaY) > this.revealThreshold) {
                  if (deltaY > 0.0F && state == 1) {
                     this.expandPanel(expandSettings);
                     return;
                  }

                  if (deltaY < 0.0F && state == 3) {
                     this.panelController.dismiss();
                     if (this.homeState.getCurrentScreen() == Screen.HOME && this.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", true)) {
                        this.homeState.openSearch();
                     }

                     return;
                  }
               }

               // A slow, short swipe ends here without any action.
               if (!(Math.abs(yVelocity) > this.flingVelocity)) {
                  return;
               }

               if (yVelocity > 0.0F && state == 1) {
                  this.expandPanel(expandSettings);
                  return;
               }

               if (yVelocity < 0.0F && state == 3) {
                  this.panelController.dismiss();
                  if (this.homeState.getCurrentScreen() == Screen.HOME && this.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", true)) {
                     this.homeState.openSearch();
                  }
               }
            }
         }
      }
   }

   public final void expandPanel(boolean expandSettings) {
      this.panelController.dismiss();
      // While search is showing and home search is enabled, a downward swipe closes search instead
      // of opening a system panel.
      if (this.homeState.getCurrentScreen() == Screen.SEARCH && this.preferences.getBoolean("dralalio.launcher.key.HOME_SEARCH", true)) {
         this.homeState.closeSearch();
      } else if (expandSettings) {
         StatusBarPanels.INSTANCE.getClass();

         try {
            // Calls a StatusBarManager method by reflection on the system statusbar service; any
            // failure, such as the method being absent, is only logged.
            Class.forName("android.app.StatusBarManager").getMethod("expandSettingsPanel").invoke(this.context.getSystemService("statusbar"));
         } catch (Exception exception) {
            Failures.log(exception);
         }
      } else {
         StatusBarPanels.INSTANCE.getClass();

         try {
            Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel").invoke(this.context.getSystemService("statusbar"));
         } catch (Exception exception) {
            Failures.log(exception);
         }
      }

   }

   @Override
   @SuppressLint({"ClickableViewAccessibility"})
   public final boolean onTouch(View view, MotionEvent event) {
      // Every path returns false, so touches are never consumed and still reach the view's other
      // handlers.
      if (this.state == 2) {
         return false;
      } else {
         if (this.downPending) {
            this.downY = event.getY();
            this.downPending = false;
         }

         this.lastEvent = event;
         VelocityTracker velocityTracker = this.velocityTracker;
         if (velocityTracker != null) {
            velocityTracker.addMovement(event);
         }

         switch(event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_MOVE:
            if (this.state == 1) {
               Float downY = this.downY;
               if (downY != null) {
                  // Example: a start at y 100 with peekThreshold 50 peeks once y passes 150 and
                  // hides again when y drops back below 150.
                  float peekRampY = downY + this.peekThreshold;
                  if (!this.statusBarPeeked) {
                     if (event.getY() > peekRampY) {
                        // In search the peek event is not posted, but the flag is still set so
                        // that a later hide can be sent.
                        if (this.homeState.getCurrentScreen() != Screen.SEARCH) {
                           this.callbacks.getEventBus().post(UiEvent.PEEK_STATUS_BAR);
                        }

                        this.statusBarPeeked = true;
                     }
                  } else if (event.getY() < peekRampY) {
                     this.callbacks.getEventBus().post(UiEvent.HIDE_STATUS_BAR);
                     this.statusBarPeeked = false;
                  }
               }
            }

            return false;
         case MotionEvent.ACTION_POINTER_UP:
            // The lift time is recorded for the multi-finger check at gesture end, then falls
            // through to return false.
            this.lastPointerUpTime = event.getEventTime();
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_OUTSIDE:
         case MotionEvent.ACTION_POINTER_DOWN:
         default:
            return false;
         }
      }
   }

   public static final class Companion {
   }
}
