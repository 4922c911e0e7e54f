/*
 * Lists language names, stores the chosen language code in shared preferences and applies the
 * matching locale to the base context's resources, then closes. onCreate colours the header,
 * status bar and background from stored hex values. It then fills the list through LanguageAdapter
 * and attaches LanguageItemClickListener with this activity. saveLanguage writes the code, updates
 * the configuration, shows a confirmation toast and finishes.
 */
package com.mivavik.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity
{
	Context context;
	Activity activity;
	ListView languageList;
	/**
	 * This array and languageCodes both hold 23 entries in matching order, starting with Arabic
	 * and "ar".
	 */
	String[] languageNames = {"العربية(Arabic) ","简体中文 (Chinese simplified)","中國傳統的 (Chinese traditional)","English","français (French)","Deutsche (German)","ελληνικά (Greek)","हिंदी (Hindi)","Magyar (Hungarian)","bahasa Indonesia (Indonesian)","italiano (Italian)","日本語 (Japanese)","Melayu (Malay)","Polskie (Polish)","português (Portugues)","Română (Romanian)","русский (Russian)","Српски (Serbian)","Español (Spanish)","ไทย (Thai)","Türk (Turkish)","український (Ukrainian)","Tiếng Việt (Vietnamese)"};
	/**
	 * "zh-rCN" and "zh-rTW" follow resource-folder naming and are special-cased in saveLanguage.
	 * Every other code goes straight into a Locale.
	 */
	String[] languageCodes = {"ar","zh-rCN","zh-rTW","en","fr","de","el","hi","hu","in","it","ja","ms","pl","pt","ro","ru","sr","es","th","tr","uk","vi"};
	String themeColor;
	String statusBarColor;
	LinearLayout mainLayout;
	LinearLayout headerLayout;
	SharedPreferences preferences;

	@Override
	public void onBackPressed() 
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_language);

		context = LanguageActivity.this;
		activity = LanguageActivity.this;
		preferences = context.getSharedPreferences("com.mivavik.launcher",MODE_PRIVATE);
		themeColor = preferences.getString("RUNNING_THEME_COLOR","00FF00");
		// Both stored colours lack the leading '#', which is prepended before each parseColor
		// call.
		statusBarColor = preferences.getString("RUNNING_STATUS_BAR_COLOR", "000000");

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
		}
		AppLauncherUtils.setTransparentNavigation(activity);

		mainLayout = (LinearLayout) findViewById(R.id.mainBackLang);
		headerLayout = (LinearLayout) findViewById(R.id.languageheader);
		headerLayout.setBackgroundColor(Color.parseColor("#" + themeColor));
		languageList = (ListView) findViewById(R.id.listViewLanguage);
		languageList.setBackgroundColor(Color.WHITE);

		setMainBackgroundBlack();

		final ArrayList<String> languageNamesList = new ArrayList<String>();
		Collections.addAll(languageNamesList, languageNames); 

		preferences = context.getSharedPreferences("com.mivavik.launcher",MODE_PRIVATE);

		languageList.setAdapter(new LanguageAdapter(this,context,R.layout.language_textview,languageNamesList));
		languageList.setOnItemClickListener(new LanguageItemClickListener(LanguageActivity.this));

		TextView languageActivityHeader = (TextView) findViewById(R.id.languageActivityHeader);
		languageActivityHeader.setTextColor(Color.WHITE);
	}
	
	/**
	 * apply() writes the code asynchronously. A plain new Locale("zh-rTW") would carry that whole
	 * string as its language, so the two Chinese codes are mapped to the preset constants. The
	 * fresh Configuration carries only the locale before it is pushed to the base context's
	 * resources.
	 */
	final void saveLanguage(String languageCode, SharedPreferences preferences)
	{
		preferences.edit().putString("LANGUAGE_CODE", languageCode).apply();
		
		Locale locale = new Locale(languageCode);
		if(languageCode.equals("zh-rTW"))
			locale = Locale.TRADITIONAL_CHINESE;
		else if(languageCode.equals("zh-rCN"))
			locale = Locale.SIMPLIFIED_CHINESE;

		// Also changes the default locale for the whole process, not just this activity.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		Toast.makeText(context, getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();
		finish();
	}

	private void setMainBackgroundBlack()
	{
		mainLayout.setBackgroundColor(Color.BLACK);
	}
}
