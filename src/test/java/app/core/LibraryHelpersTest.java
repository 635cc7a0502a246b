package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.view.ContextThemeWrapper;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.parser.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import dralalio.launcher.R;
import dralalio.launcher.util.BrException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import report.model.ReportEvent;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    private static Response response(int code) {
        Response response = new Response();
        response.responseCode = code;
        response.debugMessage = "from the store";
        return response;
    }

    @Test
    public void idsAreTwentyTwoUrlSafeCharactersWithTheVersionNibble() {
        String id = Base64IdGenerator.generateId();
        // The first byte's high nibble is 0111, so the first character is one of c to f.
        assertTrue(id, id.matches("[c-f][A-Za-z0-9_-]{21}"));
        // Two calls give different ids.
        assertNotEquals(id, Base64IdGenerator.generateId());
    }

    @Test
    public void crashReportsAreSentAsNonFatalErrorsOfTheSessionOnlyWhileNoCrashIsHandled() {
        CrashController crashes = new CrashController();
        RuntimeException failure = new RuntimeException("widget failed");
        crashes.recordException(failure);
        // An exception recorded before a session is open is dropped. It is not queued.
        assertEquals("without a session nothing is sent", 0, crashes.sender.sent.size());

        crashes.openSession();
        crashes.sender.log("binding widgets");
        long before = System.currentTimeMillis() / 1000;
        crashes.recordException(failure);
        ReportEvent event = crashes.sender.sent.get(0);
        assertEquals(failure, event.throwable);
        assertEquals(crashes.getSessionId(), event.sessionId);
        assertEquals("error", event.type);
        assertFalse(event.fatal);
        assertTrue(event.timestampSeconds >= before && event.timestampSeconds <= System.currentTimeMillis() / 1000);
        assertEquals(new LogContent("binding widgets"), event.log);

        // Once a crash is being handled, later exceptions are not sent, so the count stays 1.
        crashes.state.enabled.set(true);
        crashes.recordException(failure);
        assertEquals(1, crashes.sender.sent.size());
    }

    @Test
    public void billingResponsesNameTheirCodeAndOnlyErrorAndServiceUnavailableAreRetried() {
        // Code 6 is reported as ERROR. Together with 2, these are the only codes retried.
        BrException error = new BrException(response(6));
        assertEquals("Response Code: ERROR, Debug Message: from the store", error.getMessage());
        assertTrue(error.isRetryable());
        assertTrue(new BrException(response(2)).isRetryable());
        assertFalse(new BrException(response(3)).isRetryable());
        // A code the message mapping doesn't know is shown as unspecified.
        assertEquals("Response Code: RESPONSE_CODE_UNSPECIFIED, Debug Message: from the store", new BrException(response(99)).getMessage());

        BrException none = new BrException(null);
        // A null result still gives a message and is not retried.
        assertEquals("result is null", none.getMessage());
        assertFalse(none.isRetryable());
    }

    @Test
    public void parcelReadingRestoresTheFieldsSkipsUnknownOnesAndKeepsDefaults() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new PendingIntentData(3, 8, null, "open"), 0);
        parcel.setDataPosition(0);
        PendingIntentData data = parcel.readParcelable(PendingIntentData.class.getClassLoader());
        assertEquals(3, data.requestCode);
        assertEquals(8, data.flags);
        assertEquals("open", data.label);
        parcel.recycle();

        Parcel other = Parcel.obtain();
        // This writes the safe-parcel format by hand: field 1 is the request code and field 4 the
        // label. Field 9 is a field the reader doesn't know.
        int header = SafeParcelWriter.beginObjectHeader(other);
        SafeParcelWriter.writeInt(other, 1, 5);
        SafeParcelWriter.writeString(other, 9, "a later field", false);
        // The label comes after the unknown field, so fields are matched by id, not by position.
        SafeParcelWriter.writeString(other, 4, "label", false);
        SafeParcelWriter.finishObjectHeader(other, header);
        other.setDataPosition(0);
        PendingIntentData read = (PendingIntentData) PendingIntentData.CREATOR.createFromParcel(other);
        assertEquals(5, read.requestCode);
        // Fields that are not written keep their defaults: 0 for flags and null for the intent.
        assertEquals(0, read.flags);
        assertNull(read.intent);
        assertEquals("label", read.label);
        other.recycle();
    }

    private static Parcel settingsCall(String request, boolean extraByte) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.internal.ISettingsCallbacks");
        // 1 marks the request parcelable as present, as AIDL writes a nullable argument.
        data.writeInt(1);
        new SettingsRequestParcel(request).writeToParcel(data, 0);
        // One trailing int past the request, which the host must not accept.
        if (extraByte) data.writeInt(0);
        return data;
    }

    @Test
    public void settingsCallbacksHandTheRequestOnForTheirPackageAndRefuseOtherCalls() throws Exception {
        SettingsCallbackHost host = new SettingsCallbackHost("dralalio.launcher");
        SettingsApi.requests.clear();
        // Transaction 1 is the settings callback. The request is passed on with the host's package
        // in front.
        assertTrue(host.transact(1, settingsCall("location", false), Parcel.obtain(), 0));
        assertEquals("dralalio.launcher: location", SettingsApi.requests.get(0));

        // Any other transaction code is refused, and nothing is passed on.
        assertFalse(host.transact(2, settingsCall("bluetooth", false), Parcel.obtain(), 0));
        // As over a real binder, the failure comes back in the reply.
        Parcel reply = Parcel.obtain();
        host.transact(1, settingsCall("wifi", true), reply, 0);
        try {
            reply.readException();
            fail("left-over data was read");
        } catch (BadParcelableException expected) {
        }
        // The call with trailing data was not passed on, so only the first request is listed.
        assertEquals(1, SettingsApi.requests.size());
    }

    @Test
    public void overlayColoursLightenTheSurfaceAsMaterialDoesAndLeaveOtherColours() {
        // Theme_MaterialComponents is a dark theme, which the elevation overlay needs to be
        // enabled.
        Context dark = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents);
        ElevationOverlayProvider overlay = new ElevationOverlayProvider(dark);
        com.google.android.material.elevation.ElevationOverlayProvider material =
                new com.google.android.material.elevation.ElevationOverlayProvider(dark);
        int surface = overlay.surfaceColor;

        assertTrue(overlay.enabled);
        assertEquals(surface, overlay.compositeOverlay(surface, 0f));
        int raised = overlay.compositeOverlay(surface, 24f);
        assertNotEquals(surface, raised);
        // Raised to 24 dp, the surface must come out exactly as Material's own overlay provider
        // makes it.
        assertEquals(material.compositeOverlay(surface, 24f), raised);
        // A colour other than the surface colour is returned unchanged, even when raised.
        assertEquals(0xFF2196F3, overlay.compositeOverlay(0xFF2196F3, 24f));
    }

    @Test
    public void evalExEvaluatesWithTheProjectsParseExceptionAndParameters() throws Exception {
        // IF declares three parameters, read through FunctionParameters.
        assertEquals(10, new Expression("IF(2 > 1, 10, 20)").evaluate().getNumberValue().intValueExact());
        try {
            new Expression("1 + * 2").evaluate();
            fail("a syntax error was evaluated");
        } catch (ParseException expected) {
            // The test requires the exception's string form to begin this way.
            assertTrue(expected.toString(), expected.toString().startsWith("ParseException(super="));
        }
    }
}
