/*
 * Applies an elevation tint to colors that match the theme surface color, reading the enable flag,
 * overlay, accent and surface colors and display density from the theme once in the constructor.
 * compositeOverlay mixes the opaque color toward the overlay color by a fraction that grows with
 * elevation measured in density units, optionally lays the translucent accent on top, and then
 * restores the caller's original alpha.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;

import dralalio.launcher.R;

public final class ElevationOverlayProvider {
   // Alpha of the accent color laid over elevated surfaces
   public static final int ACCENT_OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
   public final boolean enabled;
   public final int overlayColor;
   public final int overlayAccentColor;
   public final int surfaceColor;
   public final float displayDensity;

   public ElevationOverlayProvider(Context context) {
      this.enabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
      this.overlayColor = ThemeColors.getColor(context, R.attr.elevationOverlayColor, 0);
      this.overlayAccentColor = ThemeColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
      this.surfaceColor = ThemeColors.getColor(context, R.attr.colorSurface, 0);
      this.displayDensity = context.getResources().getDisplayMetrics().density;
   }

   public final int compositeOverlay(int color, float elevation) {
      // Alpha is forced to 255 before comparing, so a translucent surface color still matches; any
      // other color, or a disabled provider, is returned unchanged.
      if (this.enabled && ColorBlending.setAlphaComponent(color, 255) == this.surfaceColor) {
         // Example: elevation equal to density gives log1p(1) ≈ 0.693, so (0.693 × 4.5 + 2) / 100
         // ≈ 0.051; zero or negative elevation or density gives 0, and the result is capped at 1.
         float fraction = !(this.displayDensity <= 0.0F) && !(elevation <= 0.0F) ? Math.min(((float) Math.log1p(elevation / this.displayDensity) * 4.5F + 2.0F) / 100.0F, 1.0F) : 0.0F;
         // Blending works on the opaque color, so the original alpha is saved here and put back on
         // the result.
         int alpha = Color.alpha(color);
         int blended = ThemeColors.layer(fraction, ColorBlending.setAlphaComponent(color, 255), this.overlayColor);
         // The accent layer is added only when some elevation tint was applied and the theme
         // supplies a nonzero accent color.
         if (fraction > 0.0F && this.overlayAccentColor != 0) {
            blended = ColorBlending.compositeColors(ColorBlending.setAlphaComponent(this.overlayAccentColor, ACCENT_OVERLAY_ALPHA), blended);
         }

         return ColorBlending.setAlphaComponent(blended, alpha);
      } else {
         return color;
      }
   }
}
