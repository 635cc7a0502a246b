package dralalio.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.InputType;
import android.widget.EditText;

import app.core.DialogHost;
import app.core.EditTextDialogLambda;
import app.core.InputController;
import app.core.LauncherActivity;
import app.core.ObjectWrapper;
import app.core.QuadFunction;

import com.google.android.material.textfield.TextInputLayout;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {

    @After
    public void stopContainer() {
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void typingRunsTheValidatorAndSubmittingLaunchesTheSubmissionWithTheText() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        List<Object[]> validated = new ArrayList<>();
        List<String> submitted = new ArrayList<>();
        // The submission records "label=text", so the test can see both parts.
        InputController controller = new InputController(ObjectWrapper.wrap(activity), (label, text) -> submitted.add(label + "=" + text));
        // The validator gets the dialog, the input layout and the edit text, in that order.
        QuadFunction<Object, Object, Object, Object> validator = (dialog, layout, editText) -> validated.add(new Object[] {dialog, layout, editText});

        DialogManager.DefaultImpls.show(KoinJavaComponent.get(DialogManager.class), api -> {
            // Message, icon, input type, checkbox, caption and confirm action take their defaults.
            DialogApi.DialogDefaults.showInputDialogDefaults((DialogApi) api, "Name", "unused", "Your name", null, 0, true, 0,
                    null, new EditTextDialogLambda(controller, "name"), validator, 0x1f2);
            return null;
        });
        // The dialog is built on the main looper, so it is idled before it is read.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        PinRequestDialog dialog = (PinRequestDialog) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
        // The input layout is the dialog's first item.
        TextInputLayout layout = (TextInputLayout) dialog.items.getChildAt(0);
        EditText editText = layout.getEditText();
        assertEquals("Name", dialog.title.getText().toString());
        assertEquals("Your name", layout.getHint().toString());
        // By default the input is plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, editText.getInputType());
        assertEquals("OK", dialog.positiveButton.getText().toString());

        // Each text change runs the validator. One setText gives exactly one call.
        editText.setText("Ada");
        assertEquals(1, validated.size());
        assertSame(dialog, validated.get(0)[0]);
        assertSame(layout, validated.get(0)[1]);
        assertSame(editText, validated.get(0)[2]);

        // The positive button submits under the label given to EditTextDialogLambda.
        dialog.positiveButton.performClick();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertEquals(List.of("name=Ada"), submitted);
        // Submitting also closes the dialog.
        assertNull(activity.findViewById(R.id.dialog_title));
    }
}
