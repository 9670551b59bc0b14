/*
 * Robolectric tests that start RuleActivity from the package's launch intent, sometimes with a
 * boolean "privateRule" extra set to false, and check the activity after setup. They assert on the
 * action bar title, the toolbar navigation icon, the opening text of the policy text view, and
 * that tapping the toolbar's image button finishes the activity.
 */
package zql.app_jinnang.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import zql.app_jinnang.R;

/** Starts RuleActivity through the manifest's launcher intent, as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class RuleActivityTest {

    private static RuleActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tests query them.
        return Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
    }

    private static Intent launcher() {
        // Returns null if the package registers no launcher activity, which would break every test
        // here.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zql.app_jinnang");
    }

    @Test
    public void privacyPolicyByDefault() {
        RuleActivity activity = start(launcher());
        Toolbar toolBar = activity.findViewById(R.id.toolBar);
        assertEquals("隐私政策", activity.getSupportActionBar().getTitle());
        assertNotNull(toolBar.getNavigationIcon());
        String text = ((TextView) activity.findViewById(R.id.tv_yszc)).getText().toString();
        assertTrue(text.startsWith("记忆备忘录尊重并保护所有使用服务用户的个人隐私权。"));
    }

    @Test
    public void userAgreementWhenFalse() {
        // With the extra absent, the other test expects the other title, so false picks this one.
        RuleActivity activity = start(launcher().putExtra("privateRule", false));
        assertEquals("用户协议", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void navigationIconFinishes() {
        RuleActivity activity = start(launcher());
        Toolbar toolBar = activity.findViewById(R.id.toolBar);
        // The navigation button has no id, so every ImageButton child of the toolbar is clicked.
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            if (toolBar.getChildAt(i) instanceof ImageButton) {
                toolBar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // A result code of RESULT_CANCELED shows the activity finished without setting a result.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
    }
}
