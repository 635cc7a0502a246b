/*
 * Decides when two trigger prompts should appear and builds them: a warning that morning-mode
 * notifications are off, and an invitation to the morning-mode survey. The constructor registers
 * the controller with the trigger registry and as a preference listener, and it registers again
 * whenever the survey-taken flag changes. isEligible and createPrompt both switch on the trigger's
 * ordinal and throw SwitchCaseException for any other trigger. Taps either launch coroutine
 * actions on the shared scope or show a dialog.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.util.SwitchCaseException;

import kotlin.jvm.internal.Intrinsics;

public final class MorningModeSurveyController implements SurveyTriggerListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public final PermissionContext context;
    public final ChannelHolder channelHolder;
    public final DialogManager dialogController;
    public final PromptFactory promptFactory;
    public final CoroutineScope scope;
    public final SurveyTriggerRegistry surveyTriggers;
    public final RemoteConfig remoteConfig;
    public final SettingsStore settingsStore;
    public final SurveyEligibility surveyEligibility;
    public final SharedPreferences preferences;
    
    @Override
    public final boolean isEligible(SurveyTrigger trigger) {
        boolean eligible = false;
        switch (trigger.ordinal()) {
            // notifications prompt
            case 35:
                // The notification prompt is eligible if any one of three causes holds. These are
                // checked in order: the POST_NOTIFICATIONS permission is missing while that flag
                // is on, the morning-mode channel is blocked while channel support is on, or the
                // channel holder's state reports that it is disabled.
                if (FeatureFlags.postNotificationsPermission && !this.context.hasPermission("android.permission.POST_NOTIFICATIONS"))
                    eligible = true;
                else if (FeatureFlags.notificationChannels && this.isNotificationChannelBlocked())
                    eligible = true;
                else if (!this.channelHolder.channel.getValue().isEnabled())
                    eligible = true;
                return eligible;
            // survey prompt
            case 36:
                // Every gate must pass before surveyEligibility is consulted. The remote show flag
                // must be exactly Boolean.TRUE, so null fails. The user must allow morning mode,
                // the remote disallow flag must not be TRUE, and the survey must not have been
                // taken yet.
                if (!Intrinsics.areEqual(this.remoteConfig.getBoolean("show_morning_mode_survey"), Boolean.TRUE)) {
                    return false;
                } else if (!this.preferences.getBoolean("dralalio.launcher.key.ALLOW_MORNING_MODE", false)) {
                    return false;
                } else if (Intrinsics.areEqual(this.remoteConfig.getBoolean("disallow_morning_mode"), Boolean.TRUE)) {
                    return false;
                } else if (this.preferences.getBoolean("dralalio.launcher.key.MORNING_MODE_SURVEY_TAKEN", false)) {
                    return false;
                } else {
                    return this.surveyEligibility.isEligible();
                }
            default:
                throw new SwitchCaseException(trigger);
        }
    }
    
    @Override
    public final PromptItem createPrompt(SurveyTrigger trigger, PromptItem.Host host) {
        switch (trigger.ordinal()) {
            // notifications prompt
            case 35:
                // The tap re-checks the permission at tap time. If it is still missing, the tap
                // launches a permission request carrying this item. Otherwise it opens the
                // notification settings dialog.
                return PromptFactory.create(this.promptFactory, host, R.string.morning_mode_no_notifications, null, 0, null, R.drawable.bell_off, 0, (o, view) -> {
                    final var item = (PromptItem) o;
                    if (FeatureFlags.postNotificationsPermission && !this.context.hasPermission("android.permission.POST_NOTIFICATIONS")) {
                        BackgroundRunner.launch(this.scope, null, new RequestNotificationPermissionAction(this, item, null), 3);
                    } else {
                        DialogManager.DefaultImpls.show(this.dialogController, new NotificationSettingsHandler(this));
                    }
                    return Unit.INSTANCE;
                }, 220);
            // survey prompt
            case 36:
                // The survey prompt's tap only launches ShowSurveyAction on the controller's
                // scope.
                return PromptFactory.create(this.promptFactory, host, R.string.morning_mode_survey_prompt, null, 0, null, R.drawable.ic_pen, 0, (o, view) -> {
                    BackgroundRunner.launch(this.scope, null, new ShowSurveyAction(this, null), 3);
                    return Unit.INSTANCE;
                }, 220);
            default:
                throw new SwitchCaseException(trigger);
        }
    }
    
    /**
     * Returns true only when the morning-mode channel exists and its importance is
     * IMPORTANCE_NONE. Below Android O there is no channel, so the result is always false.
     */
    public final boolean isNotificationChannelBlocked() {
        final ChannelState state = this.channelHolder.channel.getValue();
        NotificationChannel channel;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            channel = null;
        } else {
            channel = NotificationUtils.getMorningModeChannel(state.notificationManager);
        }
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
    
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the survey-taken key matters, and every other preference change is ignored.
        if (Intrinsics.areEqual(key, "dralalio.launcher.key.MORNING_MODE_SURVEY_TAKEN")) {
            this.surveyTriggers.register(SurveyTrigger.MORNING_MODE_SURVEY, this);
        }
    }
    
    public MorningModeSurveyController(PermissionContext context, ChannelHolder channelHolder, DialogManager dialogController, PromptFactory promptFactory, CoroutineScope scope, SurveyTriggerRegistry surveyTriggers, RemoteConfig remoteConfig, SharedPreferences preferences, SettingsStore settingsStore, SurveyEligibility surveyEligibility) {
        this.context = context;
        this.channelHolder = channelHolder;
        this.dialogController = dialogController;
        this.promptFactory = promptFactory;
        this.scope = scope;
        this.surveyTriggers = surveyTriggers;
        this.remoteConfig = remoteConfig;
        this.settingsStore = settingsStore;
        this.surveyEligibility = surveyEligibility;
        this.preferences = preferences;
        // Registers as the survey trigger's handler. The listener registration that follows is
        // what routes preference changes to onSharedPreferenceChanged.
        surveyTriggers.register(SurveyTrigger.MORNING_MODE_SURVEY, this);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }
}
