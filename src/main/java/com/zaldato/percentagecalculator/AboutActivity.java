/*
 * Shows an about screen that lists eight apps, each as a row with an icon, a caption and a short
 * description, and opens an app's store page through an ACTION_VIEW intent when its row is tapped.
 * The caption, description, URL and image arrays are parallel by index, so the position the list
 * reports picks the matching URL. A long press on the header image shows a credits dialog. Back
 * either steps back normally, when the launching intent marks the screen as opened from the menu,
 * or asks the main activity to close and then finishes.
 */
package com.zaldato.percentagecalculator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

public class AboutActivity extends AppCompatActivity {
    Boolean fromMenu = false;
    CustomArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // getExtras() returns null when the launching intent carries no extras, so any caller must
        // supply at least one extra; a missing flag falls back to false and sends Back down the
        // broadcast path.
        fromMenu = getIntent().getExtras().getBoolean("fromMenu", false);

        String[] lblBottomText = {getString(R.string.backup_sms), getString(R.string.my_phone_backup), "Display, read, bookmark and share all your PDF files.", getString(R.string.bmi), getString(R.string.badge), "Growing collection of cool live wallpapers HD", getString(R.string.relax), getString(R.string.sfx)};
        String[] captions = {getString(R.string.backup_sms_capt), getString(R.string.mpb_capt), "Zaldato PDF Reader", getString(R.string.bmi_capt), getString(R.string.badge_capt), "Live Wallpapers HD", getString(R.string.relax_capt), getString(R.string.sfx_capt)};
        final String[] urls = {"https://play.google.com/store/apps/details?id=com.zaldato.backupsms", "https://play.google.com/store/apps/details?id=com.zaldato.myphonebackup", "https://play.google.com/store/apps/details?id=com.zaldato.pdfreader", "https://play.google.com/store/apps/details?id=com.zaldato.bmicalculator", "https://play.google.com/store/apps/details?id=com.zaldato.badgemaker", "https://play.google.com/store/apps/details?id=com.zaldato.livewallpapershd", "https://play.google.com/store/apps/details?id=com.zaldato.relaxvidloop", "https://play.google.com/store/apps/details?id=com.zaldato.soundeffectshero"};
        // All entries are false, so no row forces its checkbox visible (it keeps the layout's own
        // visibility) and every box is shown unchecked.
        final Boolean[] checkVisible = {false, false, false, false, false, false, false, false};
        final Boolean[] checkChecked = {false, false, false, false, false, false, false, false};
        final Integer[] imageId = {R.drawable.backup_sms, R.drawable.my_phone_backup, R.drawable.pdf_read72, R.drawable.bmi, R.drawable.badge, R.drawable.live_wp72, R.drawable.relax, R.drawable.hero};

        // Captions become each row's top line and lblBottomText its lower line; the adapter
        // indexes all of these arrays by row position, so they must stay the same length and
        // order.
        adapter = new CustomArrayAdapter(this, captions, lblBottomText, imageId, checkVisible, checkChecked);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes urls directly, so reordering one array without the others
                // would open the wrong page for a row.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[position])));
            }
        });

        ImageView ivAbout = findViewById(R.id.ivAbout);
        ivAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog ad = new AlertDialog.Builder(AboutActivity.this).create();
                // With cancelable false, only the OK button closes the dialog, not Back or a touch
                // outside it.
                ad.setCancelable(false);
                ad.setMessage("Java and XML coding - Nikola Example\n Graphic design - Petar Example");
                ad.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ad.show();
                // Returning false reports the long press as not consumed, so the view may still
                // run its default long-press handling.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from the menu, Back simply returns to the previous activity.
        if (fromMenu)
            super.onBackPressed();
        else {
            // Not opened from the menu: ask the main activity to close as well
            // Only receivers registered for this exact action string react to it.
            sendBroadcast(new Intent("finish_main_activity"));
            finish();
        }
    }
}
