/*
 * Activity that only declares an EditText and a TextView field; it overrides no methods.
 */
package com.galridex.activities;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

public class StartActivity extends AppCompatActivity  {

    private EditText edUserId;
    private TextView tvLogin;

}
