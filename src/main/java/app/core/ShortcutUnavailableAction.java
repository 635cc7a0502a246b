package app.core;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogApi;

/**
 * "Shortcut Not Available" dialog action.
 *
 * <p>Fills in the dialog shown when a shortcut is not available.
 */
public final class ShortcutUnavailableAction extends LambdaBase implements SingleArgFunction {

	/**
	 * Request whose message is shown and which the dismiss action receives.
	 */
	public final ShortcutRequest workSpec;
	public final boolean showLearnMore;

	public ShortcutUnavailableAction(ShortcutRequest workSpec, boolean showLearnMore) {
		super(1);
		this.workSpec = workSpec;
		this.showLearnMore = showLearnMore;
	}

	@Override
	public final Object invoke(Object o) {
		// The single argument must be a DialogApi; anything else fails the cast.
		DialogApi dialog = (DialogApi) o;
		ShortcutRequest workSpec = this.workSpec;
		dialog.setText(workSpec.message);
		// The dialog's icon is the shortcut's, which ShortcutDismissAction loads for this request.
		dialog.setIconFactory(false, true, new ShortcutDismissAction(workSpec, dialog, null));
		DialogApi.DialogDefaults.setTitleResourceDefaults(dialog, R.string.error_shortcut_not_available);
		// With Learn More, that button replaces the okay button and the negative action is
		// cleared.
		if (showLearnMore) {
			DialogApi.DialogDefaults.addButtonDefaults(dialog, R.string.button_learn_more, false, false, false,
					new LearnMoreAction(null), 30);
			dialog.setOnNegative(null);
		} else {
			DialogApi.DialogDefaults.addButtonDefaults(dialog, R.string.button_okay, false, false, false, null, 62);
		}
		return UnitValue.INSTANCE;
	}

}
