/*
 * Robolectric tests of AddHomeActivity: a full scan through BarcodeCaptureActivity using a
 * generated QR frame, the path opened from settings, rejected codes, and an empty name. The first
 * test drives the real scanner by firing surfaceCreated by hand and feeding preview frames to the
 * shadow camera; the others use TestHomes.scanned to skip the camera. Each test checks both what
 * was stored, through PreferencesStore and BlindStorage, and which screen comes next.
 */
package com.sydedex.came.scenes.addhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sydedex.came.R;
import com.sydedex.came.TestHomes;
import com.sydedex.came.barcodereader.barcode.BarcodeCaptureActivity;
import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.main.MainActivity;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.PreferencesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddHomeTest {
    /**
     * The JSON a home's code carries: broker url, user name and topic. The topic becomes the
     * home's mac id, as the first test checks.
     */
    private static final String CODE = "{\"url\":\"tcp://127.0.0.1:1883\",\"username\":\"user\",\"topic\":\"A1B2C3\"}";

    private final Application app = RuntimeEnvironment.getApplication();

    private AddHomeActivity open(boolean fromSettings) {
        Intent intent = new Intent(app, AddHomeActivity.class).putExtra("settings_from", fromSettings);
        return Robolectric.buildActivity(AddHomeActivity.class, intent).setup().get();
    }

    /** A camera frame in NV21, black modules on white, with the QR code of text in its middle. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Keeps the code 40 pixels smaller than the short side so white surrounds it. For a
        // 640x480 preview the code is 440 pixels square, placed at x 100 and y 20.
        int side = Math.min(width, height) - 40;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes, hence the
        // factor of 3/2.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 leaves the chroma half neutral; the luminance half is overwritten below.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int qx = x - (width - side) / 2;
                int qy = y - (height - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && matrix.get(qx, qy);
                // Only luminance is written, 0 for a dark module and 255 elsewhere, which is all
                // the scanner reads.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scanningAHomesCodeAndNamingItSavesTheHomeAndOpensTheMainScreen() throws Exception {
        // Granted in advance so that startCamera opens the camera instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddHomeActivity add = open(false);
        TestHomes.click(add.findViewById(R.id.btnScan));
        ShadowActivity.IntentForResult scanRequest = shadowOf(add).getNextStartedActivityForResult();
        // The add-home screen starts the scanner with request code 1.
        assertEquals(1, scanRequest.requestCode);

        BarcodeCaptureActivity scanner =
                Robolectric.buildActivity(BarcodeCaptureActivity.class, scanRequest.intent).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.preview);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no surface, so each registered callback, the scanner among them, is
        // told by hand. Because onResume has already run, this call is what opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the scanner's private camera field to reach the shadow camera that frames are fed
        // to.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero frame holds no code, so the reader throws and the scanner keeps waiting.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(!scanner.isFinishing());
        shadowOf(camera).invokePreviewCallback(qrFrame(CODE, size.width, size.height));
        assertTrue(scanner.isFinishing());
        // A successful decode finishes the scanner and releases its camera, which stops the
        // preview.
        assertTrue(!shadowOf(camera).isPreviewing());

        // The scanner's result is passed back by hand, as Android would do when the scanner
        // returns.
        shadowOf(add).receiveResult(scanRequest.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        assertEquals("tcp://127.0.0.1:1883", PreferencesStore.getServerUrl(app));
        assertEquals("user", PreferencesStore.getUserName(app));
        assertEquals("MQTT_PASSWORD_PLACEHOLDER", PreferencesStore.getPassword(app));
        // The scan button's label changes to show that a code was read.
        assertEquals(app.getString(R.string.code_scanned), ((Button) add.findViewById(R.id.btnScan)).getText().toString());

        ((EditText) add.findViewById(R.id.etChannelName)).setText("  Beach house ");
        // The name was typed with spaces around it; the asserts below check that it is stored
        // trimmed.
        TestHomes.click(add.findViewById(R.id.btnAddHomeAccept));

        List<Blind> blinds = BlindStorage.loadBlinds(app);
        assertEquals(1, blinds.size());
        assertEquals("Beach house", blinds.get(0).getName());
        assertEquals("A1B2C3", blinds.get(0).getMacId());
        assertEquals("General", blinds.get(0).getGeneralChannel().getName());
        Intent main = shadowOf(add).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The first home opens the main screen with CLEAR_TASK, so the welcome and add-home
        // screens are removed from the task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(add.isFinishing());
    }

    @Test
    public void fromSettingsTheNewHomeReturnsToSettings() {
        AddHomeActivity add = open(true);
        // Skips the camera and returns the code to the add-home screen directly.
        TestHomes.scanned(add, CODE);
        ((EditText) add.findViewById(R.id.etChannelName)).setText("Office");
        TestHomes.click(add.findViewById(R.id.btnAddHomeAccept));

        // Opened from settings, the screen returns RESULT_OK to its caller instead of starting the
        // main screen.
        assertEquals(AddHomeActivity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        assertEquals("Office", BlindStorage.loadBlinds(app).get(0).getName());
    }

    @Test
    public void codesThatAreNotJsonOrLackAFieldShowTheInvalidCodeDialogAndStoreNothing() {
        // Not JSON, then topic, username and url each missing in turn, then an empty url; every
        // one of these must be refused.
        String[] codes = {
                "not json",
                "{\"url\":\"tcp://127.0.0.1:1883\",\"username\":\"user\"}",
                "{\"url\":\"tcp://127.0.0.1:1883\",\"topic\":\"A1B2C3\"}",
                "{\"username\":\"user\",\"topic\":\"A1B2C3\"}",
                "{\"url\":\"\",\"username\":\"user\",\"topic\":\"A1B2C3\"}",
        };
        for (String code : codes) {
            AddHomeActivity add = open(false);
            // Reset so that the dialog checked belongs to this code, not to the previous round of
            // the loop.
            ShadowAlertDialog.reset();
            TestHomes.scanned(add, code);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(code, dialog);
            assertEquals(app.getString(R.string.qr_not_valid), shadowOf(dialog).getMessage().toString());
            // An empty server url shows that nothing from the refused code was stored.
            assertEquals("", PreferencesStore.getServerUrl(app));

            ((EditText) add.findViewById(R.id.etChannelName)).setText("Office");
            TestHomes.click(add.findViewById(R.id.btnAddHomeAccept));
            // After a refused code, accepting stores no home list at all: loadBlinds returns null,
            // not an empty list.
            assertNull(BlindStorage.loadBlinds(app));
        }
    }

    @Test
    public void acceptWithoutANameSavesNothing() {
        AddHomeActivity add = open(false);
        TestHomes.scanned(add, CODE);
        ((EditText) add.findViewById(R.id.etChannelName)).setText("   ");
        TestHomes.click(add.findViewById(R.id.btnAddHomeAccept));

        // A blank name stores nothing and leaves the screen open.
        assertNull(BlindStorage.loadBlinds(app));
        assertTrue(!add.isFinishing());
    }
}
