/*
 * On creation, makes the window fullscreen and schedules a Timer task with zero delay; the task
 * starts ActivityMain, finishes the splash and cancels its own timer.
 */
package com.cyrerix.dictionary_english_arabic;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ActivitySplash extends AppCompatActivity {

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
    }

    public final void scheduleMainStart() {

        final Timer timer = new Timer();
        // The task runs on the Timer's background thread, not the main thread, so startActivity
        // and finish are called from there.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {

                Intent mainIntent = new Intent(ActivitySplash.this,ActivityMain.class );
                startActivity(mainIntent );

                ActivitySplash.this.finish();
                // The one-shot task is done, so the Timer's thread ends too.
                timer.cancel();
            }
        };

        timer.schedule(task, 0 );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        scheduleMainStart();
    }
}
