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
	 * Request whose message is shown and whose icon the icon loader loads.
	 */
	public final ShortcutRequest request;
	public final boolean showLearnMore;

	public ShortcutUnavailableAction(ShortcutRequest request, boolean showLearnMore) {
		super(1);
		this.request = request;
		this.showLearnMore = showLearnMore;
	}

	@Override
	public final Object invoke(Object o) {
		// The single argument must be a DialogApi; anything else fails the cast.
		DialogApi dialog = (DialogApi) o;
		dialog.setText(request.message);
		// The dialog's icon is the shortcut's, which ShortcutIconLoader loads for this request.
		dialog.setIconFactory(false, true, new ShortcutIconLoader(request, dialog, null));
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
