/*
 * Draws a small, elevated, circular view that shows either a text label or a tinted icon for the
 * current scrollbar section. setCurrentSection stores the section, shows or hides the view when a
 * section appears or is cleared, starts the animator on first appearance and always requests a
 * redraw. onDraw then renders whichever kind of section is stored. Typeface and text size come
 * from the theme of a PreferenceStore resolved through Koin in the constructor.
 */
package dralalio.launcher.scrollbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.core.Drawables;
import app.core.TextSection;
import app.core.IconSection;
import app.core.FontScale;
import app.core.ScrollbarSection;
import app.core.ScrollbarHandleAnimatorListener;
import app.core.PreferenceStore;
import app.core.TypeKeys;

import dralalio.launcher.R;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ScrollbarHandle extends View implements KoinComponent {

	public static final int DEFAULT_STATE;

	/**
	 * Scratch rect reused by onDraw, first for the canvas clip and then overwritten with the text
	 * bounds, so no Rect is allocated per frame.
	 */
	public final Rect bounds = new Rect();
	public final Paint textPaint;
	public final ValueAnimator animator;
	
	public ScrollbarSection section;
	/**
	 * Side length in pixels of the square icon, read once from resources.
	 */
	public final float iconSize;
	/**
	 * Colour applied to icons; onDraw compares it with the section's cached tint to decide whether
	 * to rebuild the drawable.
	 */
	public int tintColor;
	/**
	 * Left edge of the last drawn icon, written by onDraw and not read anywhere in this class.
	 */
	public float iconX;

	static {
		DEFAULT_STATE = 0;
	}
	
	public ScrollbarHandle(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		
		final Paint paint = textPaint = new Paint();
		// resolve through the component's own scope when it has one, else through the root scope
		final PreferenceStore prefs = (PreferenceStore) ((Object) this instanceof KoinScopeComponent
				? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
				.get(TypeKeys.keyOf(PreferenceStore.class), null, null);
		paint.setAntiAlias(true);
		paint.setTypeface(prefs.getTheme().getTypeface(true, false));
		final float fontSize = getResources().getDimension(R.dimen.scrollbar_handle_text_size);
		final FontScale scale = prefs.getTheme().scale;
		// A theme without a scale uses factor 1; for example, a 14 px dimension with scale 1.5
		// gives 21 px text.
		paint.setTextSize(fontSize * (scale != null ? scale.value : 1));
		paint.setTextAlign(Paint.Align.LEFT);
		
		this.animator = ValueAnimator.ofFloat(0, 1);
		
		setBackgroundResource(R.drawable.circle_dark_white);
		// Starts hidden; setCurrentSection makes it visible once a section is set.
		setVisibility(INVISIBLE);
		
		final Resources res = context.getResources();
		iconSize = res.getDimension(R.dimen.scrollbar_handle_icon_size);

		animator.setDuration(res.getInteger(R.integer.scrollbar_animation_time_press));
		animator.addUpdateListener(new ScrollbarHandleAnimatorListener(this));

		final float elevation = res.getDimension(R.dimen.scrollbar_handle_elevation);
		ViewCompat.setElevation(this, elevation);
	}
	
	@Override
	public final boolean hasOverlappingRendering() {
		return false;
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (section == null)
			return;
		
		if (section instanceof TextSection) {
			final TextSection text = (TextSection) section;
			canvas.getClipBounds(bounds);
			final int height = bounds.height();
			final int width = bounds.width();
			final String str = text.text;
			textPaint.getTextBounds(str, 0, str.length(), bounds);
			// x comes from the clip height and y from the clip width; for a 100 by 100 clip and
			// text bounds with left 2, width 40, height 20 and bottom 5, x = 50 - 20 - 2 = 28 and
			// y = 50 + 10 - 5 = 55.
			final float x = height / 2.0F - bounds.width() / 2.0F - bounds.left;
			final float y = width / 2.0F + bounds.height() / 2.0F - bounds.bottom;
			canvas.drawText(str, x, y, textPaint);
		} else if (section instanceof IconSection) {
			final IconSection icon = (IconSection) section;
			final int color = tintColor;
			final Integer tint = icon.cachedTint;
			// The drawable is rebuilt only when no tint is cached or the tint changed, so later
			// frames reuse icon.drawable; setTintList(null) clears any earlier tint list before
			// the solid tint is set.
			if (tint == null || tint != color) {
				icon.cachedTint = color;
				final Drawable img = Drawables.getDrawable(icon.icon);
				img.setTintList(null);
				img.setTint(color);
				icon.drawable = img;
			}
			
			final Drawable img = icon.drawable;
			// Centres the icon and shifts it one pixel left; for example, a width of 48 with
			// iconSize 24 gives x = 11.
			final float x = (getWidth() - iconSize) / 2.0F - 1;
			final float y = (getHeight() - iconSize) / 2.0F;
			iconX = x;
			img.setBounds((int) x, (int) y, (int) (x + iconSize), (int) (y + iconSize));
			img.draw(canvas);
		}
	}

	/**
	 * Shows the handle when a section appears and hides it when the section is cleared.
	 */
	public final void setCurrentSection(final ScrollbarSection section) {
		final ScrollbarSection oldEntry = this.section;
		// Passing the same section skips all state changes but still invalidates. Switching
		// between two non-null sections keeps the view visible without restarting the animator.
		if (oldEntry != section) {
			if (section == null) {
				setVisibility(INVISIBLE);
			} else if (oldEntry == null) {
				setVisibility(VISIBLE);
				animator.start();
			}
			
			this.section = section;
		}
		invalidate();
	}
	
	@Override
	public Koin getKoin()	{ return KoinComponent.DefaultImpls.getKoin(this); }

}
