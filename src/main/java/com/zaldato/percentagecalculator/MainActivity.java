/*
 * Acts as the app's launch screen. Its menu's about item opens AboutActivity with fromMenu true,
 * and the back key opens the same screen with fromMenu false instead of leaving. A receiver
 * registered in onCreate and unregistered in onDestroy finishes this activity when a
 * finish_main_activity broadcast arrives.
 */
package com.zaldato.percentagecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {
    // AboutActivity sends finish_main_activity so that back there closes both screens.
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(finishReceiver, new IntentFilter("finish_main_activity"));
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate, or the receiver would outlive the activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            openAbout(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // No call to super here, so back never closes this screen by itself; it closes only
        // through the broadcast.
        openAbout(false);
    }

    void openAbout(boolean fromMenu) {
        startActivity(new Intent(this, AboutActivity.class).putExtra("fromMenu", fromMenu));
    }
}
