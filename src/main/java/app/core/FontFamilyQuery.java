package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

/**
 * Asks the platform's font provider for a font family, through androidx's FontsContractCompat.
 */
public final class FontFamilyQuery {

    public static FontFetchResult query(Context context, FontDescriptor request) throws PackageManager.NameNotFoundException {
        // fetchFonts is synchronous: it waits for the provider's answer before returning.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request.request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        // Stays null, not empty, when the provider gave no font list, so FontFetchResult.fonts
        // must be checked for null.
        FontFile[] fonts = null;
        if (infos != null) {
            fonts = new FontFile[infos.length];
            for (int i = 0; i < infos.length; i++) fonts[i] = new FontFile(infos[i]);
        }
        return new FontFetchResult(result.getStatusCode(), fonts);
    }
}
