/*
 * Launches the app under Robolectric and checks that its first activity is the login screen, which
 * shows the login label and, on a first start, the company-number prompt.
 */
package com.welrobex.mobile;

import android.app.Activity;

import com.welrobex.mobile.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherIntentOpensLoginScreen() throws Exception {
        Activity activity = AppHost.launch();
        assertTrue(activity instanceof LoginActivity);
        List<String> screen = AppHost.screen(activity);
        // List.contains matches a whole screen line exactly, and the failure message is the full
        // screen.
        assertTrue(screen.toString(), screen.contains("登录"));
        // first start: no company configured yet, so the configuration dialog is shown
        assertTrue(screen.toString(), screen.contains("输入企业编号"));
    }
}
