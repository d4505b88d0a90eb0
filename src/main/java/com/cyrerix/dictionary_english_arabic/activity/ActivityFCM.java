package com.cyrerix.dictionary_english_arabic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrerix.dictionary_english_arabic.R;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.model.VerbInfo;
import app.ui.binding.AppBarBinding;

/**
 * Lists the unread rows of the notification table by title; a tap opens the notification in
 * ActivityNotification with its "title" and "body".
 */
public class ActivityFCM extends AppCompatActivity {

    public List<VerbInfo> notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm);

        AppBarBinding appBar = AppBarBinding.bind(findViewById(R.id.incToolbar));
        setSupportActionBar(appBar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        appBar.toolbarTitle.setText(R.string.notification);

        DatabaseHelper db = new DatabaseHelper(this);
        db.copyDatabaseIfMissing();
        notifications = db.getUnreadNotifications();

        List<String> titles = new ArrayList<>();
        for (VerbInfo notification : notifications) titles.add(notification.getTitle());

        ListView list = findViewById(R.id.list);
        list.setEmptyView(findViewById(R.id.txtNoResult));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Opening a notification marks its row read, so it leaves this list and the sheet badge.
            db.getWritableDatabase().execSQL("UPDATE notification SET status = '1' WHERE id = ?",
                    new Object[]{notifications.get(position).getId()});
            Intent intent = new Intent(this, ActivityNotification.class);
            intent.putExtra("title", notifications.get(position).getTitle());
            intent.putExtra("body", notifications.get(position).getMessage());
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
