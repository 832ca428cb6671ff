// The start commands (see README.md): the stand-in shop on stubs/server/seed.json, the proxy
// settings pointing at it, one program's launcher activity in Robolectric, and what its screen shows.
// With -Dstart.user and -Dstart.password it logs in through the program's own login screen first.
package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnoto.crm.R;
import com.galnoto.crm.global.Global;
import com.galnoto.crm.ui.activity.ActivityLogin;
import com.galnoto.crm.ui.activity.ActivityMain;
import com.talnetor.djl.ui.MainActivity;
import com.talnetor.djl.ui.mine.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String USER = System.getProperty("start.user");
    private static final String PASSWORD = System.getProperty("start.password");

    private static ShopServer shop() throws Exception {
        return new ShopServer(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).start();
    }

    /** Runs the main looper for a while so the app's answers arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void login(Activity login, int user, int password, int button) throws InterruptedException {
        ((EditText) login.findViewById(user)).setText(USER);
        ((EditText) login.findViewById(password)).setText(PASSWORD);
        login.findViewById(button).performClick();
        settle();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static void show(Activity activity) throws InterruptedException {
        settle();
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    @Test
    public void djl() throws Exception {
        ShopServer shop = shop();
        if (USER != null) {
            login(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                    com.talnetor.djl.R.id.editUserName, com.talnetor.djl.R.id.editPassword, com.talnetor.djl.R.id.btnLogin);
        }
        show(Robolectric.buildActivity(MainActivity.class).setup().get());
        shop.stop();
    }

    @Test
    public void crm() throws Exception {
        ShopServer shop = shop();
        Global.ClearUser();
        if (USER != null) {
            login(Robolectric.buildActivity(ActivityLogin.class).setup().get(),
                    R.id.edit_phone, R.id.edit_password, R.id.btn_login);
        }
        Activity main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        show(main.isFinishing() ? Robolectric.buildActivity(ActivityLogin.class).setup().get() : main);
        shop.stop();
    }
}
