/*
 * Runnable that performs one deferred action chosen by kind: kind 0 opens a Toolbar's overflow
 * menu, and any other kind refreshes the controller of a ToolbarHolder target.
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

	public final Object target;
	public final int kind;

	public ToolbarRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((Toolbar) target).showOverflowMenu();
				break;
			default:
				((ToolbarHolder) target).controller.refresh();
				break;
		}
	}
}
