package com.music.ring.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.music.ring.R;

/**
 * Search screen, opened from the ring tab's search button.
 */
public class SearchActivity extends AppCompatActivity {
    public EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editText = findViewById(R.id.editText);
    }
}
