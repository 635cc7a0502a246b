/*
 * Defines an action entry that, when selected, dispatches a widget event for its host and, when
 * clicked, either dismisses a panel or defers to the base click handling.
 */
package app.core;

import android.view.View;

public class CloseOnClickAction extends BaseAction implements ActionEntry {

    public final CustomWidget host;
    public final boolean closeOnClick;
    public final PanelController closeHandler;
    public final ActionConfig config;

    // Bit 0x10 of defaults selects priority 9, bit 0x20 selects spacing 3 (otherwise 0).
    public CloseOnClickAction(CustomWidget host, CustomWidget provider, int providerIndex, boolean closeOnClick, int priority, PanelController closeHandler, int defaults) {
        // For defaults 0x30 with priority 5, this passes priority 9 and spacing 3; with defaults 0
        // it passes priority 5 and spacing 0.
        this(host, provider, providerIndex, closeOnClick, (defaults & 0x10) != 0 ? 9 : priority, (defaults & 0x20) != 0 ? 3 : 0, closeHandler);
    }

    public CloseOnClickAction(CustomWidget host, CustomWidget provider, int providerIndex, boolean closeOnClick, int priority, int spacing, PanelController closeHandler) {
        super(priority, provider, 0L, null, 12);
        this.host = host;
        this.closeOnClick = closeOnClick;
        this.closeHandler = closeHandler;
        // Built once here, so every getConfig call returns this same instance.
        this.config = new ActionConfig(spacing, providerIndex, 4, 0);
    }

    @Override
    public final ItemConfig getConfig() {
        return config;
    }

    @Override
    public final boolean onActionSelected(ActionController action, View view) {
        // Always reports the selection as handled, whatever dispatch does.
        action.dispatch(new WidgetEvent(host, getSource()), true);
        return true;
    }

    @Override
    public void handleClick(ActionDispatcher dispatcher, UiState uiState, View view) {
        // The flag is fixed at construction, so an instance never switches between dismissing and
        // the base behaviour.
        if (closeOnClick) {
            closeHandler.dismiss();
        } else {
            super.handleClick(dispatcher, uiState, view);
        }
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public final int compareTo(Object other) {
        // The argument is cast to SortableEntry, so comparing with any other type throws
        // ClassCastException.
        return ActionEntry.Companion.compare(this, (SortableEntry) other);
    }
}
