/*
 * Shows a grid of flag buttons for choosing the game language and stores the choice in the "WWE"
 * shared preferences. The number of cells comes from the stored Json_num count, laid out two per
 * row, and each cell is given the next enabled language in a fixed order. Tapping a flag, or the
 * reset button, writes the Language code, drops the saved RemovedLetters and RevealedLetters,
 * commits, and starts MainActivity with the stack above it cleared. The back button only closes
 * this screen.
 */
package com.zentanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Lint warnings for newer API calls are silenced here; each setBackground call below is guarded by
 * an SDK version check instead.
 */
@SuppressLint("NewApi")
public class Language extends Activity implements AppConstants{
	Button back, reset;
	private static final String TAG = "Language_activity";
	/**
	 * Created once in onCreate and shared by every click listener, so all writes from this screen
	 * go through this one editor before commit.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences settings; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Preferences are opened before anything reads them, and the layout is inflated before
		// button_layout is looked up.
		settings = getSharedPreferences("WWE", MODE_PRIVATE);
		setContentView(R.layout.activity_language);
		
		editor = settings.edit();
		
		LinearLayout lay = findViewById(R.id.button_layout);
		int eng = 0, spa = 0, port = 0, germ = 0, ita = 0, frnch = 0;
		
		// Json_num is the number of cells to draw; when the key is absent it is 0, no rows are
		// built and only the back and reset buttons remain.
		int numofbuttons = settings.getInt("Json_num", 0), k = 1;
		
		// An odd count is rounded up so every row holds two cells: 3 becomes 4, which gives two
		// rows.
		if((numofbuttons % 2) != 0){
			numofbuttons = numofbuttons + 1;
		}
		
		//dynamically creating buttons and adding them in a parent layout
		for(int i = 1; i <= (numofbuttons/2); i++){
			LinearLayout l = new LinearLayout(this);
	    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		    // The bottom margin of 20 separates consecutive rows of flags.
		    lp.bottomMargin = 20;
	    	l.setLayoutParams(lp);
			
			for(int j = 0; j < 2; j++){
				Button b = new Button(this);
				LinearLayout l0 = new LinearLayout(this);
			    // Zero width with equal weights makes the two cells of a row share its width
			    // evenly.
			    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	lp0.weight = 0.3f;
		    	lp0.gravity = Gravity.CENTER;
		    	l0.setLayoutParams(lp0);
		    	l0.setGravity(Gravity.CENTER);
		    	
		    	// the button stays hidden unless a language is assigned to it
		    	b.setVisibility(View.INVISIBLE);
		    	b.setText("");
		    	b.setGravity(Gravity.CENTER);
		    	
		    	int version = Build.VERSION.SDK_INT;
				// The chain picks the first language, in the order en, es, pt, de, fr, it, whose
				// Language<code> flag is true (a missing flag counts as true) and which has not
				// been placed yet; its int marker then stops it being placed again. With Json_num
				// 3 and no flags stored, the four cells get en, es, pt and de. Once every enabled
				// language is placed, the remaining cells stay invisible and blank.
				if(settings.getBoolean("Languageen", true) && eng == 0){	
		    		// The id is the cell's position k, counted from 1 across all rows.
		    		b.setId(k);
		    		b.setVisibility(View.VISIBLE);
					// setBackground exists only from Jelly Bean on, so older devices use
					// setBackgroundDrawable.
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.united_kingdom70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.united_kingdom70));
					}
					eng = 1;
		    		b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "En");
							// Passing null to putString removes the key, so the letter progress
							// saved under the old language is not carried over.
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							// commit writes synchronously, so MainActivity reads the new language
							// as soon as it starts.
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
													
							Intent intent = new Intent(getContext(), MainActivity.class);
							// CLEAR_TOP drops any activities above an existing MainActivity, and
							// the finish call below also closes this screen.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
		    	}
				else if(settings.getBoolean("Languagees", true) && spa == 0){
					b.setId(k);
					b.setVisibility(View.VISIBLE);
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.spain70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.spain70));
					}
					spa = 1;
					b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "Es");
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
							
							Intent intent = new Intent(getContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
				}
				else if(settings.getBoolean("Languagept", true) && port == 0){
					b.setId(k);
					b.setVisibility(View.VISIBLE);
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.portugal70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.portugal70));
					}
					port = 1;
					b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "Pt");
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
							
							Intent intent = new Intent(getContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
				}
				else if(settings.getBoolean("Languagede", true) && germ == 0){
					b.setId(k);
					b.setVisibility(View.VISIBLE);
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.germany70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.germany70));
					}
					germ = 1;
					b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "De");
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
							
							Intent intent = new Intent(getContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
				}
				else if(settings.getBoolean("Languagefr", true) && frnch == 0){
					b.setId(k);
					b.setVisibility(View.VISIBLE);
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.france70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.france70));
					}
					frnch = 1;
					b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "Fr");
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
							
							Intent intent = new Intent(getContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
				}
				else if(settings.getBoolean("Languageit", true) && ita == 0){
					b.setId(k);
					b.setVisibility(View.VISIBLE);
					if (version < Build.VERSION_CODES.JELLY_BEAN){
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.italy70));
					}
					else{
						b.setBackground(getResources().getDrawable(R.drawable.italy70));
					}
					ita = 1;
					b.setOnClickListener(new Button.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							editor.putString("Language", "It");
							editor.putString("RemovedLetters", null);
							editor.putString("RevealedLetters", null);
							editor.commit();
							
							Log.d(TAG, "" + settings.getString("Language", " "));
							
							Intent intent = new Intent(getContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getContext().startActivity(intent);
							getContext().finish();
						}
		    		});
				}
				
				// k advances for every cell, filled or not, so it always equals the cell's
				// position in the grid.
				k++;
				
				l0.addView(b);
				l.addView(l0);
			}
			// Each row is added only after both of its cells are built.
			lay.addView(l);
		}
		
		back = findViewById(R.id.back_button);
		reset = findViewById(R.id.reset_button);
		back.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes this screen without touching any preference.
				finish();
				
			}
		});
		
		reset.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.d(TAG, "default locale:" + settings.getString("Default_locale", ""));
				// Maps the stored default locale to the capitalised code the flag buttons write.
				// Any other value, including the empty default, is stored unchanged as the
				// language.
				if(settings.getString("Default_locale", "").equals("en")){
					editor.putString("Language", "En");
				}
				else if(settings.getString("Default_locale", "").equals("de")){
					editor.putString("Language", "De");
				}
				else if(settings.getString("Default_locale", "").equals("pt")){
					editor.putString("Language", "Pt");
				}
				else if(settings.getString("Default_locale", "").equals("es")){
					editor.putString("Language", "Es");
				}
				else if(settings.getString("Default_locale", "").equals("fr")){
					editor.putString("Language", "Fr");
				}
				else if(settings.getString("Default_locale", "").equals("it")){
					editor.putString("Language", "It");
				}
				else{
					editor.putString("Language", settings.getString("Default_locale", ""));
				}
				// As with the flag buttons, letter state saved for the previous language is removed.
				editor.putString("RemovedLetters", null);
				editor.putString("RevealedLetters", null);
				editor.commit();
				
				// Here MainActivity is started without calling finish on this screen.
				Intent i = new Intent(getContext(), MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(i);
				
			}			
		});
		
	}
	/**
	 * Returns the activity itself, because inside the anonymous listeners this refers to the
	 * listener, not the activity.
	 */
	private Language getContext() {
		return this;
	}

}
