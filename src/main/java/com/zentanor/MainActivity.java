/*
 * Main screen: on creation it opens the shared "WWE" preferences, saves the defaults once on first
 * start, shows the stored language name in a label and opens the Language screen when its button
 * is tapped. The Language screen later writes "Language" into the same preferences, and the label
 * shows it whenever this screen is created again.
 */
package com.zentanor;

import java.util.Locale;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity implements AppConstants{
	Button language;
	/**
	 * Package-private like the other fields, so MainActivityTest and LanguageTest read them
	 * directly.
	 */
	TextView current;
	SharedPreferences settings;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The same "WWE" settings the Language screen uses.
		settings = getSharedPreferences("WWE", MODE_PRIVATE);
		setContentView(R.layout.activity_main);
		
		// On the first start the device's language and the six languages the Language screen
		// offers are saved; later starts overwrite neither.
		if(!settings.contains("Default_locale")){
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Default_locale", Locale.getDefault().getLanguage());
			editor.putInt("Json_num", 6);
			editor.commit();
		}
		
		current = findViewById(R.id.language_text);
		// Empty until a language has been picked or reset, since the default here is "".
		current.setText(settings.getString("Language", ""));
		
		language = findViewById(R.id.language_button);
		language.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this, Language.class));
			}
		});
	}

}
