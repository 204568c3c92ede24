/*
 * Checks the profile screen, reached by tapping the name on the fifth bottom tab, signed in as
 * T1002 against a local school server. The avatar tests play the camera, album and crop apps
 * themselves. They read the intents the screen starts, write bytes into the provider files those
 * intents point at (through fileOf and answer), and hand results back with receiveResult. Success
 * is judged by the upload toast and by the bytes the server stores for user id 20002.
 */
package com.sk.weichat.lhactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.ui.MainActivity;
import com.sk.weichat.ui.other.QRcodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import server.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile, reached from the name on the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BasiceditActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();
    private SchoolServer server;
    private BasiceditActivity profile;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        Intent intent = TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        main.findViewById(R.id.rb_tab_5).performClick();
        TestHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)) != null);
        main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_tab_5)).getView()
                .findViewById(R.id.tv_menew_name).performClick();
        // The profile is built from the intent the name tap started.
        profile = Robolectric.buildActivity(BasiceditActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Taps a row of the profile (its clicks are debounced until the main looper runs again).
     */
    private void tap(int id) {
        profile.findViewById(id).performClick();
        TestHost.waitFor(() -> true);
    }

    /**
     * The file behind one of the app's FileProvider Uris, as xml/file_paths maps them (opening the
     * Uri through the resolver needs java.io opened to Robolectric, which this build does not do).
     */
    private File fileOf(Uri uri) {
        assertEquals("com.sk.weichat.provider", uri.getAuthority());
        // Only the first and last path segments are used. A Uri ending in album/x.jpg maps to
        // x.jpg in the cache's image folder; any other first segment maps to x.jpg in the external
        // Pictures folder.
        File dir = "album".equals(uri.getPathSegments().get(0))
                ? new File(profile.getCacheDir(), "image") : profile.getExternalFilesDir("Pictures");
        return new File(dir, uri.getLastPathSegment());
    }

    /**
     * Plays the picture app the intent asks for: writes the bytes to its output and answers OK.
     */
    private void answer(Intent request, byte[] picture) throws IOException {
        // The result carries no data, so the screen has to read the picture back from the output
        // Uri it put in its own request.
        Files.write(fileOf(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), picture);
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, null);
    }

    private byte[] read(Uri uri) throws IOException {
        return Files.readAllBytes(fileOf(uri).toPath());
    }

    @Test
    public void showsWorkInfoAndUploadsAnAlbumPictureAsTheAvatar() throws Exception {
        // The profile fields fill in after the screen opens, so the test waits for the name before
        // reading any field.
        TestHost.waitFor(() -> text(R.id.name_tv).length() > 0);
        assertEquals("李老师", text(R.id.name_tv));
        assertEquals("教务员", text(R.id.sex_zhi));
        assertEquals("女", text(R.id.sex_tv));
        assertEquals("T1002", text(R.id.workid_tv));
        assertEquals("教务处", text(R.id.bumen));

        tap(R.id.erweima);
        Intent code = shadowOf(profile).getNextStartedActivity();
        assertEquals(QRcodeActivity.class.getName(), code.getComponent().getClassName());
        // The QR screen receives the user id 20002, not the work id T1002.
        assertEquals("20002", code.getStringExtra("userid"));

        tap(R.id.avatar_img1);
        // Item 1 of the avatar dialog starts the album pick, and item 0, used by the other tests,
        // starts the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves three bytes for the picked Uri. The crop request must point
        // at a provider file holding exactly those bytes, with outputX 300.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertArrayEquals(new byte[]{1, 2, 3}, read(crop.getData()));
        assertEquals(300, crop.getIntExtra("outputX", 0));
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9, (byte) 0xFF, (byte) 0xD9};
        // Writing the cropped bytes to the crop's output and answering OK leads to the upload, and
        // the server must store these bytes unchanged.
        answer(crop, cropped);

        TestHost.waitFor(() -> profile.getString(R.string.upload_avatar_success).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(cropped, server.school.find("avatars", "userId", "20002").getBytes("data"));
    }

    @Test
    public void cameraPhotoIsCroppedFromItsOwnFileAndUploaded() throws Exception {
        tap(R.id.avatar_img1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        answer(capture, new byte[]{4, 5, 6});
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // The crop reads from the file the camera answer wrote, so its bytes are 4, 5, 6.
        assertArrayEquals(new byte[]{4, 5, 6}, read(crop.getData()));
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9};
        answer(crop, cropped);

        TestHost.waitFor(() -> profile.getString(R.string.upload_avatar_success).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(cropped, server.school.find("avatars", "userId", "20002").getBytes("data"));
    }

    @Test
    public void cancelledCropUploadsNothing() throws Exception {
        tap(R.id.avatar_img1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        answer(shadowOf(profile).getNextStartedActivity(), new byte[]{4, 5, 6});
        // The crop is answered with RESULT_CANCELED. After the looper runs, there must be no
        // avatar record for 20002 and no toast at all.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        TestHost.waitFor(() -> true);
        assertNull(server.school.find("avatars", "userId", "20002"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
