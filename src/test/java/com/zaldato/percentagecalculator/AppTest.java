/*
 * Drives the app under Robolectric. Each test reaches AboutActivity from a fresh MainActivity, by
 * menu or by back, through openAbout, then checks what the about screen does. Broadcasts and
 * dialog dismissal are delivered by idling the main looper before asserting. ROWS holds each list
 * row's expected caption, description, icon and store id, and text turns resource ids or literal
 * strings into the shown text.
 */
package com.zaldato.percentagecalculator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own activity,
     * already created, started and resumed by setup.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    AboutActivity openAbout(boolean fromMenu) {
        if (fromMenu) {
            RoboMenu menu = new RoboMenu(main);
            main.onCreateOptionsMenu(menu);
            main.onOptionsItemSelected(menu.findItem(R.id.about));
        } else {
            main.onBackPressed();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails. For
        // example, fromMenu true is read with default false.
        assertEquals(fromMenu, intent.getBooleanExtra("fromMenu", !fromMenu));
        // Built from the captured intent so the about screen sees the same fromMenu extra.
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void menuAboutBackReturnsToMain() {
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        AboutActivity about = openAbout(true);
        about.onBackPressed();
        // Runs pending main-looper work so any broadcast has been delivered before the checks.
        shadowOf(getMainLooper()).idle();
        assertTrue(about.isFinishing());
        // Opened from the menu, back sends no broadcast, so main stays open.
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backFromMainThenAboutClosesBoth() {
        AboutActivity about = openAbout(false);
        assertFalse(main.isFinishing());
        about.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(about.isFinishing());
        // Main can only finish here through its receiver, which ran during the idle above.
        assertTrue(main.isFinishing());
    }

    static final Object[][] ROWS = {
        {R.string.backup_sms_capt, R.string.backup_sms, R.drawable.backup_sms, "backupsms"},
        {R.string.mpb_capt, R.string.my_phone_backup, R.drawable.my_phone_backup, "myphonebackup"},
        {"Zaldato PDF Reader", "Display, read, bookmark and share all your PDF files.", R.drawable.pdf_read72, "pdfreader"},
        {R.string.bmi_capt, R.string.bmi, R.drawable.bmi, "bmicalculator"},
        {R.string.badge_capt, R.string.badge, R.drawable.badge, "badgemaker"},
        {"Live Wallpapers HD", "Growing collection of cool live wallpapers HD", R.drawable.live_wp72, "livewallpapershd"},
        {R.string.relax_capt, R.string.relax, R.drawable.relax, "relaxvidloop"},
        {R.string.sfx_capt, R.string.sfx, R.drawable.hero, "soundeffectshero"}};

    String text(Object o) {
        // Integer entries are resource ids resolved with getString; anything else must be a
        // literal String, as in rows 2 and 5.
        return o instanceof Integer ? main.getString((Integer) o) : (String) o;
    }

    @Test
    public void aboutListsTheEightApps() {
        ListView list = openAbout(true).findViewById(R.id.list);
        assertEquals(8, list.getCount());
        for (int i = 0; i < 8; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(text(ROWS[i][0]), ((TextView) row.findViewById(R.id.toptext)).getText().toString());
            assertEquals(text(ROWS[i][1]), ((TextView) row.findViewById(R.id.bottomtext)).getText().toString());
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(ROWS[i][2], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
            CheckBox check = row.findViewById(R.id.check);
            assertEquals(View.GONE, check.getVisibility());
            assertFalse(check.isChecked());
        }
    }

    @Test
    public void tappingARowOpensItsStorePage() {
        AboutActivity about = openAbout(true);
        for (int i = 0; i < 8; i++) {
            ((ListView) about.findViewById(R.id.list)).performItemClick(null, i, i);
            Intent view = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The ROWS id is appended to the fixed store prefix, so row 0 must end in
            // com.zaldato.backupsms.
            assertEquals("https://play.google.com/store/apps/details?id=com.zaldato." + ROWS[i][3], view.getDataString());
        }
    }

    @Test
    public void longPressShowsCreditsThatOnlyOkCloses() {
        openAbout(true).findViewById(R.id.ivAbout).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Java and XML coding"));
        dialog.onBackPressed();
        // Back leaves the dialog showing, so it cannot be cancelled. Only the positive button
        // dismisses it, after the looper idles.
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adapterShowsAndChecksFlaggedRows() {
        // The fourth array makes both checkboxes visible. The fifth array checks only the first
        // row, so row 0 is checked and row 1 is not.
        CustomArrayAdapter adapter = new CustomArrayAdapter(main, new String[] {"a", "b"}, new String[] {"x", "y"},
                new Integer[] {R.drawable.bmi, R.drawable.bmi}, new Boolean[] {true, true}, new Boolean[] {true, false});
        for (int i = 0; i < 2; i++) {
            // A null parent is passed, so each row view is inflated with no list around it.
            CheckBox check = adapter.getView(i, null, null).findViewById(R.id.check);
            assertEquals(View.VISIBLE, check.getVisibility());
            assertEquals(i == 0, check.isChecked());
        }
    }
}
