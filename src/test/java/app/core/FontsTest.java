package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat.Columns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontsTest {

    /**
     * The package, the authority and the font request all share this name, so the provider lookup
     * and the certificate check both find the installed package.
     */
    private static final String AUTHORITY = "org.example.fonts";
    private static final byte[] CERT = {1, 2, 3};
    private final Application app = RuntimeEnvironment.getApplication();

    /** A font provider that serves one font file (Robolectric's AndroidClock) with its result code. */
    public static final class FontsProvider extends ContentProvider {
        /**
         * These are static because Robolectric makes the provider instance itself. They hold over
         * from one request to the next.
         */
        static int queries;
        static int resultCode;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            queries++;
            MatrixCursor cursor = new MatrixCursor(new String[] {Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX,
                    Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
            // Row values: id 1, file 1, no collection index, no variation settings, weight 400,
            // not italic. The result code is whatever the test last set.
            cursor.addRow(new Object[] {1, 1, 0, null, 400, 0, resultCode});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try (InputStream font = FontsTest.class.getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf")) {
                // The font has to be a real file, because ParcelFileDescriptor opens a file and
                // not a stream.
                File file = File.createTempFile("font", ".ttf");
                // REPLACE_EXISTING is needed because createTempFile has already made the empty
                // file, and a plain copy would fail on it.
                Files.copy(font, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static FontDescriptor font(String authority, String query, byte[] cert) {
        return new FontDescriptor(new FontRequest(authority, authority, query, List.of(List.of(cert))));
    }

    /** Requests the font and gives the typeface or the error code that the callback is told. */
    private Object request(FontDescriptor font) throws InterruptedException {
        // This is an array so the anonymous callback can write to it.
        Object[] answer = {null};
        FontProviders.requestFont(app, font, Typeface.NORMAL, new FontResources.Callback() {
            @Override
            public void onTypefaceLoaded(Typeface typeface) {
                answer[0] = typeface;
            }

            @Override
            public void onTypefaceFailed(int resultCode) {
                answer[0] = resultCode;
            }
        }, new Handler(Looper.getMainLooper()));
        // The callback arrives through the main-looper handler, so the looper is drained on every
        // pass. The limit is 500 passes of 10 ms, about 5 seconds, and the result stays null if no
        // answer comes.
        for (int i = 0; answer[0] == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void typefaceLoadsThroughTheProviderIsCachedAndReportsErrorCodes() throws InterruptedException {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = AUTHORITY;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = AUTHORITY;
        // This signature has to match the certificate in the request, or the request fails with
        // -2.
        pkg.signatures = new Signature[] {new Signature(CERT)};
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = AUTHORITY;
        provider.name = FontsProvider.class.getName();
        provider.applicationInfo = pkg.applicationInfo;
        pkg.providers = new ProviderInfo[] {provider};
        shadowOf(app.getPackageManager()).installPackage(pkg);
        // Installing the package only declares the provider. This call is what lets the content
        // resolver reach it.
        Robolectric.setupContentProvider(FontsProvider.class, AUTHORITY);

        Object clock = request(font(AUTHORITY, "Clock", CERT));
        assertTrue(clock instanceof Typeface);
        // The second request for the same query gets the same typeface, and the provider is not
        // queried again.
        assertSame(clock, request(font(AUTHORITY, "Clock", CERT)));
        assertEquals(1, FontsProvider.queries);

        FontsProvider.resultCode = 3;
        // A positive result code from the provider reaches the callback as it is.
        assertEquals(3, request(font(AUTHORITY, "Unreadable", CERT)));
        FontsProvider.resultCode = -5;
        // A negative result code is reported as -3, whatever its value.
        assertEquals(-3, request(font(AUTHORITY, "Broken", CERT)));
        assertEquals(-2, request(font(AUTHORITY, "Signed", new byte[] {9})));
        // The query "Clock" is already cached for the other authority, yet this request still
        // fails with -1. So the cache is not keyed by the query alone.
        assertEquals(-1, request(font("org.example.none", "Clock", CERT)));
    }
}
