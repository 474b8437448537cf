package com.zenbetra.activityStream;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daldara.social.R;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;

/**
 * The form shared by the board post screens (create and edit): title, location, date and time,
 * description and one button. The button sends the form through SaveBoardPostAsync; once the
 * server has saved the post, the screen hands it to its board and closes.
 */
public abstract class BoardPostFormActivity extends AppCompatActivity implements SaveBoardPostAsync.SaveBoardPostListener {

    protected GeneralHelper generalHelper;
    protected EditText etTitle, etLocation, etDateTime, etDescription;

    /** The heading of the form. */
    protected abstract String formTitle();

    /** The text of the button. */
    protected abstract String buttonText();

    /** Where the form is posted. */
    protected abstract String url();

    /** The fields this screen adds to the form's own (user_id, title, info, description, url). */
    protected abstract void addFields(ArrayList<NameValuePair> nameValuePairs);

    /** Hands the saved post to the board(s) it belongs to. */
    protected abstract void onSaved(PhotoNewsFeed photoNewsFeed, User user);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_post_form);
        generalHelper = new GeneralHelper(this);
        ((TextView) findViewById(R.id.tvFormTitle)).setText(formTitle());
        etTitle = (EditText) findViewById(R.id.etTitle);
        etLocation = (EditText) findViewById(R.id.etLocation);
        etDateTime = (EditText) findViewById(R.id.etDateTime);
        etDescription = (EditText) findViewById(R.id.etDescription);
        Button btnSave = (Button) findViewById(R.id.btnSave);
        btnSave.setText(buttonText());
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetReachability.hasConnection(BoardPostFormActivity.this)) {
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
                    nameValuePairs.add(new BasicNameValuePair("user_id", generalHelper.loadPreferences("logged_in_user_id")));
                    nameValuePairs.add(new BasicNameValuePair("title", etTitle.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("info", etLocation.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("description", etDescription.getText().toString().trim()));
                    nameValuePairs.add(new BasicNameValuePair("url", etDateTime.getText().toString().trim()));
                    addFields(nameValuePairs);
                    new SaveBoardPostAsync(BoardPostFormActivity.this, url(), nameValuePairs, BoardPostFormActivity.this).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(BoardPostFormActivity.this);
                }
            }
        });
    }

    @Override
    public void onBoardPostSaved(PhotoNewsFeed photoNewsFeed, User user, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (photoNewsFeed != null) {
            onSaved(photoNewsFeed, user);
            finish();
        }
    }
}
