package com.daldara.social;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * The messages screen a message notification opens (HomeActivity action ACTIVITY_MESSAGE, extra
 * is_message); an Activity despite its name.
 */
public class MessageActivityFragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_plain_screen);
        ((TextView) findViewById(R.id.tvScreenTitle)).setText(R.string.title_messages);
    }
}
