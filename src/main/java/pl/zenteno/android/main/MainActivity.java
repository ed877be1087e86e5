package pl.zenteno.android.main;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import javax.inject.Inject;

import pl.zenteno.android.root.LibDaggerWrapper;

/**
 * The library's host activity; its members come from the library component.
 */
public class MainActivity extends AppCompatActivity {

    @Inject
    Gson gson;
    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes after super.onCreate. gson and sharedPreferences stay null until this
        // line runs.
        LibDaggerWrapper.getComponent(this).inject(this);
    }
}
