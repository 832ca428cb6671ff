package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ShopServer;

/** Starts the stand-in shop on a seed and helps a test wait for the app's answers. */
public abstract class ShopTest {
    protected ShopServer server;

    protected ShopServer startShop(String seed) throws Exception {
        try (InputStream in = ShopTest.class.getResourceAsStream("/seed/" + seed)) {
            server = new ShopServer(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).start();
        }
        return server;
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity as Android would; it is destroyed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void stopShop() throws Exception {
        idle();
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        if (server != null) server.stop();
    }

    /** Clicks, then lets butterknife's click debounce reset, as the next frame would. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(Callable<Boolean> condition) throws Exception {
        Await.until(condition);
    }

    protected static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Lets answers that the server has already sent reach the screen. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the image picker that the activity opened with a picture from the gallery. */
    protected static void pickImage(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://standin.gallery/" + SystemClock.uptimeMillis() + ".png");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(ShopServer.image("picked", null)));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    protected static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
