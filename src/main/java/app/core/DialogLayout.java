package app.core;

import android.content.res.Resources;

import org.koin.java.KoinJavaComponent;

/**
 * A layout resource that a dialog's builder adds to the dialog.
 */
public final class DialogLayout {

    public final int layoutRes;

    public DialogLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** Whether the layout shows Pro content: only while the app store has Pro paid. */
    public boolean isPro() {
        // Resolved from Koin on each call, so no answer is kept between calls.
        AppStore store = KoinJavaComponent.<Billing>get(Billing.class).refresher;
        return store.isPaid(AppStore.PRO_YEARLY) || store.isPaid(AppStore.PRO_YEARLY_DISCOUNT);
    }

    /** Whether the layout is for a phone-sized screen. */
    public boolean isCompact() {
        // Smallest width under 600dp: a 411dp-wide phone is compact, a 600dp tablet is not. This
        // reads the system's configuration, not a context's.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 600;
    }
}
