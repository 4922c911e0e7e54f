/*
 * Builds a launcher home page in code, with no layout file. onCreateView creates a transparent
 * RelativeLayout sized Launcher.screenWidth by Launcher.usableHeight and passes it to seven add*
 * helpers, each adding one panel at pixel offsets computed from those sizes. The static Launcher
 * fields (context, screen sizes, themeColor, cellSize, appList, prefs) must be set before the view
 * is built. App shortcuts come from makeIconButton, which reads Launcher.appList entries 0 to 12
 * by index. Several views and the rotation animation are kept in public static fields, and every
 * onCreateView call replaces them.
 */
package com.mivavik.launcher.allapps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppIconTouchListener;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.Launcher;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.DashedPatternLayout;
import com.mivavik.launcher.customviews.CalendarWidget;
import com.mivavik.launcher.customviews.ClockTextView;
import com.mivavik.launcher.customviews.StripePatternView;
import com.mivavik.launcher.customviews.indicators.LineIndicator;
import com.mivavik.launcher.customviews.indicators.RingIndicator;
import com.mivavik.launcher.customviews.indicators.StripedIndicator;
import com.mivavik.launcher.customviews.indicators.TopBanner;
import com.mivavik.launcher.customviews.gauge.LoaderView;
import com.mivavik.launcher.customviews.gauge.SimpleLoaderView;
import com.mivavik.launcher.customviews.gauges.BatteryLevelView;
import com.mivavik.launcher.customviews.gauges.ShapeIconView;
import com.mivavik.launcher.customviews.polygons.PolygonView;
import com.mivavik.launcher.tiledb.AppEntry;

public class HomeFragment extends Fragment {

	/**
	 * Holds the int handed to newInstance and restored in onCreate; nothing else in this class
	 * reads it.
	 */
	int value;
	/**
	 * The bundle passed to onCreate, which Android leaves null when the fragment is first created
	 * rather than restored.
	 */
	Bundle savedState;
	/**
	 * Factory: the value goes into the arguments bundle, not a field, because Android keeps
	 * arguments when it recreates the fragment and a constructor parameter would be lost.
	 */
	public static HomeFragment newInstance(int val) {
		HomeFragment home = new HomeFragment();

		Bundle args = new Bundle();
		// The key "val" is read back in onCreate(); renaming it on one side only makes value silently
		// become 0 or 1.
		args.putInt("val", val);
		// Arguments must be attached before the fragment is added to a FragmentManager.
		home.setArguments(args);
		return home;
	}


	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * The ring that spinAnimation turns; it is assigned in addHexagonRing and is null until the
	 * first onCreateView.
	 */
	public static SimpleLoaderView spinRing;
	/**
	 * Status labels assigned in addStatusPanel; their text is set once at build time, so only code
	 * holding these static references can refresh it later.
	 */
	public static TextView wifiLabel;
	public static TextView airplaneLabel;
	public static TextView bluetoothLabel;
	/**
	 * Container for the battery percent, level bar and charging label; assigned in
	 * addBatteryPanel.
	 */
	public static ShapeIconView batteryFrame;
	public static TextView batteryPercent;
	public static TextView chargingLabel;
	public static BatteryLevelView batteryBar;

	/**
	 * One full turn every 30 seconds, repeating without end; built in addHexagonRing.
	 */
	public static RotateAnimation spinAnimation;

	/**
	 * The inflater and container are not used; the whole tree is built by hand. Order matters:
	 * RelativeLayout draws later children over earlier ones, so the hexagon ring covers the clock,
	 * battery and status panels where they overlap, and the calendar tile, added last, is on top.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Uses Launcher.context rather than the inflater's context, so every view here is tied to
		// that shared context.
		RelativeLayout container_f1 = new RelativeLayout(Launcher.context);
		RelativeLayout.LayoutParams params_f1 = new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.usableHeight);
		container_f1.setLayoutParams(params_f1);
		container_f1.setBackgroundColor(Color.TRANSPARENT);

		addTopBanner(container_f1);

		addBatteryPanel(container_f1);

		addClockPanel(container_f1);

		addBottomBar(container_f1);

		addStatusPanel(container_f1);

		addHexagonRing(container_f1);

		addColorBoard(container_f1);

		return container_f1;

	}

	/**
	 * The banner is usableHeight/4 wide and half that high. For usableHeight 1800: 450 by 225,
	 * with its top at 180.
	 */
	private void addTopBanner(RelativeLayout container_f1) {

		int topImageViewWidth = Launcher.usableHeight / 4;

		RelativeLayout topImage = new TopBanner(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(topImageViewWidth, topImageViewWidth / 2);
		params0.addRule(RelativeLayout.CENTER_HORIZONTAL);
		topImage.setLayoutParams(params0);
		topImage.setBackgroundColor(Color.TRANSPARENT);
		topImage.setY(Launcher.usableHeight / 10);
		// setX sets a translation relative to the laid-out position, so this fixed left edge
		// overrides CENTER_HORIZONTAL when drawn. For screenWidth 1080: 270 + 72 = 342, whereas
		// centring would give (1080 - 450) / 2 = 315.
		topImage.setX((Launcher.screenWidth / 4)  + (Launcher.screenWidth / 15));

		container_f1.addView(topImage);

		topImage.setOnClickListener(new MapsClickListener(this));

	}

	/**
	 * Full-width strip, usableHeight/7 high, with no rules or offsets, so it sits at the parent's
	 * top-left. For usableHeight 1800 it is 257 high.
	 */
	private void addClockPanel(RelativeLayout container_f1) {

		int clockPanelWidth = Launcher.screenWidth;
		int clockPaneHeight = Launcher.usableHeight / 7;

		RelativeLayout clockPanel = new StripePatternView(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsClockPanel = new RelativeLayout.LayoutParams(clockPanelWidth, clockPaneHeight);
		clockPanel.setLayoutParams(paramsClockPanel);
		clockPanel.setBackgroundColor(Color.TRANSPARENT);
		container_f1.addView(clockPanel);

		LinearLayout clockHolder = new LinearLayout(Launcher.context);
		// The time holder is a quarter of the width and half the strip's height, centred
		// horizontally; its LinearLayout lays the two text views side by side.
		RelativeLayout.LayoutParams paramsClockHolder = new RelativeLayout.LayoutParams(clockPanelWidth / 4, clockPaneHeight / 2);
		paramsClockHolder.addRule(RelativeLayout.CENTER_HORIZONTAL);
		clockHolder.setLayoutParams(paramsClockHolder);
		clockHolder.setBackgroundColor(Color.TRANSPARENT);
		clockHolder.setGravity(Gravity.CENTER);
		clockHolder.setOrientation(LinearLayout.HORIZONTAL);

		clockPanel.addView(clockHolder);

		// Time and suffix are separate views so they can use different sizes. Fonts are width/15
		// and width/25, giving 72 and 43 at width 1080.
		ClockTextView clockTextView = new ClockTextView(Launcher.context, "h:mm");
		RelativeLayout.LayoutParams paramsClockView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		AppLauncherUtils.applyTileFont(Launcher.context, clockPanelWidth / 15, clockTextView, false);
		clockTextView.setTextColor(Color.WHITE);
		clockTextView.setMaxLines(1);
		clockTextView.setEllipsize(TextUtils.TruncateAt.END);
		clockTextView.setBackgroundColor(Color.TRANSPARENT);
		clockTextView.setLayoutParams(paramsClockView);
		clockHolder.addView(clockTextView);

		TextView amText = new ClockTextView(Launcher.context, " a");
		RelativeLayout.LayoutParams paramsAMView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		AppLauncherUtils.applyTileFont(Launcher.context, clockPanelWidth / 25, amText, false);
		amText.setTextColor(Color.WHITE);
		amText.setMaxLines(1);
		// Moves the smaller suffix down by panel height/20 (12 px for a 257 px strip) so it does
		// not sit at the top of the line.
		amText.setY(clockPaneHeight / 20);
		amText.setEllipsize(TextUtils.TruncateAt.END);
		amText.setBackgroundColor(Color.TRANSPARENT);
		amText.setLayoutParams(paramsAMView);
		clockHolder.addView(amText);

		clockHolder.setOnClickListener(new AlarmClickListener(this));


		// A width/10 square (108 at 1080) with no rules, so it sits at the strip's top-left
		// corner.
		ImageView cloudImage = new ImageView(Launcher.context);
		RelativeLayout.LayoutParams cloudImageParams =
				new RelativeLayout.LayoutParams(clockPanelWidth / 10, clockPanelWidth / 10);
		cloudImage.setLayoutParams(cloudImageParams);
		cloudImage.setImageResource(R.drawable.cloud);
		clockPanel.addView(cloudImage);

		cloudImage.setOnClickListener(new PageOneClickListener(this));


		ImageView settingsIcon = new ImageView(Launcher.context);
		RelativeLayout.LayoutParams settingsIconParam = new RelativeLayout.LayoutParams(clockPanelWidth / 10, clockPanelWidth / 10);
		settingsIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingsIcon.setLayoutParams(settingsIconParam);
		// Padding of cellSize on every side shrinks the drawn icon inside the fixed width/10
		// square.
		settingsIcon.setPadding(Launcher.cellSize, Launcher.cellSize, Launcher.cellSize, Launcher.cellSize);
		settingsIcon.setImageResource(R.drawable.settings);
		clockPanel.addView(settingsIcon);

		settingsIcon.setOnClickListener(new PanelTwoClickListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved before super.onCreate so savedState is set even if a superclass callback reads it.
		this.savedState = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Falls back to 1 when getArguments() returns null. The key "val" must match the one written in
		// newInstance.
		value = getArguments() != null ? getArguments().getInt("val") : 1;
	}

	/**
	 * Panel width is screenWidth/3 + screenWidth/10, so 360 + 108 = 468 at 1080; height is
	 * usableHeight/7.
	 */
	private void addBatteryPanel(RelativeLayout container_f1) {

		int batteryPanelWidth = Launcher.screenWidth / 3 + Launcher.screenWidth / 10;
		int batteryPanelHeight = Launcher.usableHeight / 7;

		batteryFrame = new ShapeIconView(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsBatteryPanel = new RelativeLayout.LayoutParams(batteryPanelWidth, batteryPanelHeight);
		batteryFrame.setLayoutParams(paramsBatteryPanel);
		batteryFrame.setBackgroundColor(Color.TRANSPARENT);
		batteryFrame.setX(Launcher.cellSize);
		// Top = usableHeight - usableHeight/4 - usableHeight/25. For 1800: 1800 - 450 - 72 = 1278,
		// so the 257 px panel ends at 1535, above the bottom bar's top at 1800 - 225 = 1575.
		batteryFrame.setY(Launcher.usableHeight - (Launcher.usableHeight / 4) - (Launcher.usableHeight / 25));
		container_f1.addView(batteryFrame);

		batteryFrame.setOnClickListener(new PowerUsageClickListener(this));


		batteryPercent = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsBatteryPercent =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		batteryPercent.setLayoutParams(paramsBatteryPercent);
		batteryPercent.setTextColor(Color.WHITE);
		// The (int) cast drops any fractional part before "%" is appended. The value is read once
		// here.
		batteryPercent.setText((int) AppLauncherUtils.getBatteryPercent(Launcher.context) + "%");
		batteryPercent.setX(batteryPanelWidth / 13);
		batteryPercent.setY(batteryPanelHeight / 4);
		AppLauncherUtils.applyTileFont(Launcher.context, batteryPanelWidth / 13, batteryPercent, false);

		batteryFrame.addView(batteryPercent);


		// Bar height is two thirds of the panel (257 - 85 = 172) and its width a quarter of the
		// panel (117), pinned to the bottom-right corner.
		int batteryBoltDimen = batteryPanelHeight - (batteryPanelHeight / 3);
		batteryBar = new BatteryLevelView(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsBatteryBar =
				new RelativeLayout.LayoutParams(batteryPanelWidth / 4, batteryBoltDimen);
		paramsBatteryBar.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsBatteryBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		batteryBar.setLayoutParams(paramsBatteryBar);
		batteryBar.setBackgroundColor(Color.TRANSPARENT);
		batteryFrame.addView(batteryBar);


		chargingLabel = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsChargingLabel =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		chargingLabel.setLayoutParams(paramsChargingLabel);
		// The charging or discharging text is chosen once, when the view is built.
		if(AppLauncherUtils.isCharging(Launcher.context)){
			chargingLabel.setText(Launcher.context.getResources().getString(R.string.charging));
		} else {
			chargingLabel.setText(Launcher.context.getResources().getString(R.string.disCharging));
		}
		chargingLabel.setTextColor(Color.WHITE);
		chargingLabel.setX(batteryPanelWidth / 3);
		chargingLabel.setY(batteryPanelHeight / 4);
		AppLauncherUtils.applyTileFont(Launcher.context, batteryPanelWidth / 15, chargingLabel, false);

		batteryFrame.addView(chargingLabel);


		// Kept local rather than static because its text is a fixed resource string that never
		// changes.
		TextView batteryLabel = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsBatteryLabel =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		batteryLabel.setLayoutParams(paramsBatteryLabel);
		batteryLabel.setText(Launcher.context.getResources().getString(R.string.battery));
		batteryLabel.setTextColor(Color.WHITE);
		batteryLabel.setX(batteryPanelWidth / 10);
		batteryLabel.setY(batteryPanelHeight - (batteryPanelHeight / 3));
		AppLauncherUtils.applyTileFont(Launcher.context, batteryPanelWidth / 10, batteryLabel, false);
		batteryFrame.addView(batteryLabel);

	}

	private void addStatusPanel(RelativeLayout container_f1) {

		// Same size as the battery panel, placed at screenWidth/20 (54) and usableHeight/10 (180),
		// the same top edge as the banner.
		int linePanelWidth = Launcher.screenWidth / 3 + Launcher.screenWidth / 10;
		int linePaneHeight = Launcher.usableHeight / 7;

		RelativeLayout linePanel = new LineIndicator(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsLinePanel = new RelativeLayout.LayoutParams(linePanelWidth, linePaneHeight);
		linePanel.setLayoutParams(paramsLinePanel);
		linePanel.setX(Launcher.screenWidth / 20);
		linePanel.setY(Launcher.usableHeight / 10);
		linePanel.setBackgroundColor(Color.TRANSPARENT);
		container_f1.addView(linePanel);


		airplaneLabel = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsAirPlaneLabel =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		airplaneLabel.setLayoutParams(paramsAirPlaneLabel);
		airplaneLabel.setTextColor(Color.WHITE);
		// No separator is inserted between the resource text and the state label returned by
		// AppLauncherUtils.
		airplaneLabel.setText(Launcher.context.getResources().getString(R.string.AirPlaneMode)
				+AppLauncherUtils.getAirplaneModeLabel(Launcher.context));
		airplaneLabel.setX(linePanelWidth / 15);
		airplaneLabel.setY(linePaneHeight / 15);
		AppLauncherUtils.applyTileFont(Launcher.context, linePanelWidth / 12, airplaneLabel, false);
		linePanel.addView(airplaneLabel);


		bluetoothLabel = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsBluetooth =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bluetoothLabel.setLayoutParams(paramsBluetooth);
		bluetoothLabel.setTextColor(Color.WHITE);
		bluetoothLabel.setText(Launcher.context.getResources().getString(R.string.bluetooth)
				+AppLauncherUtils.getBluetoothLabel(Launcher.context));
		bluetoothLabel.setX(linePanelWidth / 15);
		// The three labels stack at panel-height fractions. For a 257 px panel the y values are 17
		// (airplane), 85 + 21 = 106 (bluetooth) and 257 - 64 = 193 (Wi-Fi).
		bluetoothLabel.setY((linePaneHeight / 3) + (linePaneHeight / 12));
		AppLauncherUtils.applyTileFont(Launcher.context, linePanelWidth / 12, bluetoothLabel, false);
		linePanel.addView(bluetoothLabel);


		wifiLabel = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsWiFiLabel =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		wifiLabel.setLayoutParams(paramsWiFiLabel);
		wifiLabel.setTextColor(Color.WHITE);
		wifiLabel.setText(Launcher.context.getResources().getString(R.string.WiFi)
				+AppLauncherUtils.getWifiLabel(Launcher.context));
		wifiLabel.setX(linePanelWidth / 15);
		wifiLabel.setY(linePaneHeight - linePaneHeight / 4);
		AppLauncherUtils.applyTileFont(Launcher.context, linePanelWidth / 12, wifiLabel, false);
		linePanel.addView(wifiLabel);



	}



	private void addBottomBar(RelativeLayout container_f1) {

		int bottomBarWidth = Launcher.screenWidth;
		// usableHeight/8 high and aligned to the parent's bottom. For 1800 it is 225 high,
		// starting at 1575.
		int bottomBarHeight = Launcher.usableHeight / 8;

		RelativeLayout bottomBar = new StripedIndicator(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsBottomBar = new RelativeLayout.LayoutParams(bottomBarWidth, bottomBarHeight);
		paramsBottomBar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBar.setLayoutParams(paramsBottomBar);
		bottomBar.setBackgroundColor(Color.TRANSPARENT);
		container_f1.addView(bottomBar);

		TextView allApps = new TextView(Launcher.context);
		RelativeLayout.LayoutParams paramsAllApps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsAllApps.addRule(RelativeLayout.CENTER_HORIZONTAL);
		allApps.setLayoutParams(paramsAllApps);
		allApps.setText(Launcher.context.getResources().getString(R.string.apps));
		allApps.setTextColor(Color.WHITE);
		allApps.setY(bottomBarHeight / 7);
		AppLauncherUtils.applyTileFont(Launcher.context, bottomBarWidth / 20, allApps, false);
		bottomBar.addView(allApps);

		allApps.setOnClickListener(new PageTwoClickListener(this));

		// The four square buttons are bar width/8 (135 at 1080) wide, with top at bar height/3
		// (75), so 75 + 135 = 210 stays within the 225 px bar. The x values mirror in pairs:
		// 2*cellSize against 945 - 2*cellSize, and 216 against 729, whose right edge is 864 = 1080
		// - 216. appList must hold at least four entries or get() throws.
		bottomBar.addView(makeIconButton(Launcher.context, bottomBarWidth / 8, bottomBarWidth / 8, Launcher.cellSize * 2, bottomBarHeight / 3,
				Launcher.appList.get(0), Launcher.cellSize, "rectangle"));

		bottomBar.addView(makeIconButton(Launcher.context, bottomBarWidth / 8, bottomBarWidth / 8, (bottomBarWidth / 5), bottomBarHeight / 3,
				Launcher.appList.get(1), Launcher.cellSize, "rectangle"));

		bottomBar.addView(makeIconButton(Launcher.context, bottomBarWidth / 8, bottomBarWidth / 8, (bottomBarWidth - (bottomBarWidth / 8)) - (Launcher.cellSize * 2), bottomBarHeight / 3,
				Launcher.appList.get(2), Launcher.cellSize, "rectangle"));

		bottomBar.addView(makeIconButton(Launcher.context, bottomBarWidth / 8, bottomBarWidth / 8, (bottomBarWidth - (bottomBarWidth / 8)) - (bottomBarWidth / 5), bottomBarHeight / 3,
				Launcher.appList.get(3), Launcher.cellSize, "rectangle"));


	}

	/**
	 * The ring is a square with side screenWidth, centred in the parent. For 1080 by 1800 its top
	 * is at (1800 - 1080) / 2 = 360. Button coordinates below are relative to this square.
	 */
	private void addHexagonRing(RelativeLayout container_f1) {

		//hexagon stuff
		int hexagonHeight = Launcher.screenWidth;
		int hexagonWidth = Launcher.screenWidth;

		RelativeLayout hexagrnShape = new RingIndicator(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsHexagon = new RelativeLayout.LayoutParams(hexagonWidth, hexagonWidth);
		paramsHexagon.addRule(RelativeLayout.CENTER_IN_PARENT);
		hexagrnShape.setLayoutParams(paramsHexagon);
		hexagrnShape.setBackgroundColor(Color.TRANSPARENT);
		container_f1.addView(hexagrnShape);

		int hexagonHelperHeight = hexagonWidth / 2;
		// The inner size is width/2 - width/10, so 540 - 108 = 432 at 1080; both the clickable
		// centre and the spinning ring use it.
		int hexagonHelperWidth = hexagonHelperHeight - (hexagonWidth / 10);

		RelativeLayout hexagrnHelper = new LoaderView(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsHexagonHelper = new RelativeLayout.LayoutParams(hexagonHelperWidth, hexagonHelperWidth);
		paramsHexagonHelper.addRule(RelativeLayout.CENTER_IN_PARENT);
		hexagrnHelper.setLayoutParams(paramsHexagonHelper);
		hexagrnShape.addView(hexagrnHelper);
		hexagrnHelper.setBackgroundColor(Color.TRANSPARENT);

		hexagrnHelper.setOnClickListener(new PanelOneClickListener(this));

		//rotating

		spinRing = new SimpleLoaderView(Launcher.context, Launcher.themeColor);
		RelativeLayout.LayoutParams paramsspinRing = new RelativeLayout.LayoutParams(hexagonHelperWidth, hexagonHelperWidth);
		paramsspinRing.addRule(RelativeLayout.CENTER_IN_PARENT);
		spinRing.setLayoutParams(paramsspinRing);
		spinRing.setBackgroundColor(Color.TRANSPARENT);
		hexagrnShape.addView(spinRing);

			/* Rotate an object around its center */
		spinAnimation = new RotateAnimation(0, 360, hexagonHelperWidth / 2, hexagonHelperWidth / 2);
		spinAnimation.setInterpolator(new LinearInterpolator());
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setDuration(30000); //30 sec

		spinRing.startAnimation(spinAnimation);


		// The preference, which defaults to true when unset, sets the final state: when it is
		// false, clearAnimation removes the animation started just above.
		if( Launcher.prefs.getBoolean(AppConfig.animationStatusKey, true)){
			spinRing.startAnimation(spinAnimation);
		} else {
			spinRing.clearAnimation();
		}

		// Buttons for appList indices 4 to 12, so the list needs at least 13 entries. With side
		// 1080, index 4 sits at (108, 216) and index 12 at 1080 - 135 - 108 = 837, a mirror image;
		// index 5 at x 216 mirrors index 11 at 729, both at y 154.
		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, hexagonHeight / 10, hexagonHeight / 5,
				Launcher.appList.get(4), Launcher.cellSize, "hexagon"));

		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, hexagonHeight / 5, hexagonHeight / 7,
				Launcher.appList.get(5), Launcher.cellSize, "hexagon"));

		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, hexagonHeight / 10, hexagonHeight / 12,
				Launcher.appList.get(6), Launcher.cellSize, "hexagon"));



		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, hexagonHeight / 10, hexagonHeight / 3 - (hexagonHeight / 60),
				Launcher.appList.get(7), Launcher.cellSize, "hexagon"));


		// Centred horizontally: x = 540 - 77 = 463 plus half the 154 width gives 540.
		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 7, hexagonHeight / 7, hexagonHeight / 2 - (hexagonHeight / 14), (hexagonHeight / 6) + Launcher.cellSize / 2,
				Launcher.appList.get(8), Launcher.cellSize, "hexagon"));


		// Indices 9 and 10 mirror each other at y = 1080 - (540 - 54) = 594. Index 9 starts at 180
		// + 43 = 223, and index 10 starts at 1080 - 154 - 180 - 43 = 703, so its right edge is 857
		// = 1080 - 223.
		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 7, hexagonHeight / 7, (hexagonHeight / 6) + (hexagonHeight / 25), hexagonHeight - ((hexagonHeight / 2) - (hexagonHeight / 20)),
				Launcher.appList.get(9), Launcher.cellSize, "hexagon"));

		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 7, hexagonHeight / 7, hexagonHeight - (hexagonHeight / 7) - (hexagonHeight / 6) - (hexagonHeight / 25),
				hexagonHeight - ((hexagonHeight / 2) - (hexagonHeight / 20)), Launcher.appList.get(10), Launcher.cellSize, "hexagon"));


		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, Launcher.screenWidth - (hexagonHeight / 8) - (hexagonHeight / 5), (hexagonHeight / 7),
				Launcher.appList.get(11), Launcher.cellSize, "hexagon"));


		hexagrnShape.addView(makeIconButton(Launcher.context, hexagonHeight / 8, hexagonHeight / 8, Launcher.screenWidth - (hexagonHeight / 8) - (hexagonHeight / 10), hexagonHeight / 5,
				Launcher.appList.get(12), Launcher.cellSize, "hexagon"));


	}



	/**
	 * The calendar tile is screenWidth/3 square, with x = 1080 - 360 - 72 = 648 and y =
	 * usableHeight - usableHeight/3 = 1200 for 1800; makeColorTile then adds cellSize to both
	 * sides.
	 */
	private void addColorBoard(RelativeLayout container_f1) {

		RelativeLayout calendarWidget = makeColorTile(Launcher.context, Launcher.screenWidth / 3, Launcher.screenWidth / 3,
			Launcher.screenWidth - (Launcher.screenWidth / 3) - (Launcher.screenWidth / 15), Launcher.usableHeight - (Launcher.usableHeight / 3), Launcher.themeColor);

		container_f1.addView(calendarWidget);


	}

	/**
	 * The holder is placed with setX/setY and has no rules, so (xAxis, yAxis) is its top-left in
	 * the parent's coordinates. "hexagon" swaps in a PolygonView; "rectangle" gives a black fill
	 * with a theme-coloured border of padding/5 px. Any other string leaves a plain transparent
	 * box. shape must not be null, because equals is called on it.
	 */
	private RelativeLayout makeIconButton(Context context, int width, int height, int xAxis, int yAxis, AppEntry app, int padding, String shape) {

		RelativeLayout holder = new RelativeLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		holder.setLayoutParams(params);
		holder.setBackgroundColor(Color.TRANSPARENT);
		holder.setX(xAxis);
		holder.setY(yAxis);

		RelativeLayout shapeview = new RelativeLayout(context);
		if(shape.equals("hexagon")){
			// themeColor is prefixed with "#" here and below, so it must hold hex digits without a
			// leading '#'; Color.parseColor throws IllegalArgumentException on anything other than
			// 6 or 8 hex digits.
			shapeview = new PolygonView(context, "#000000", 0, "#" +Launcher.themeColor, 2, 0.48f);
		}
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, height);
		shapeview.setLayoutParams(params2);
		shapeview.setBackgroundColor(Color.TRANSPARENT);
		holder.addView(shapeview);

		GradientDrawable shape1 = new GradientDrawable();
		shape1.setColor( Color.BLACK);
		if(shape.equals("rectangle")){
			shape1.setShape(GradientDrawable.RECTANGLE);
			shape1.setStroke(padding / 5, Color.parseColor("#"+ Launcher.themeColor));
			shapeview.setBackgroundDrawable(shape1);
		}

		ImageView iconImage = new ImageView(context);
		// The icon has the full button size, and padding * 2 on each side shrinks the image. With
		// cellSize 10 in a 135 px button, 40 px are left on each side, leaving 55 px for the
		// image.
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(width, height);
		params5.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconImage.setLayoutParams(params5);
		iconImage.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
		iconImage.setBackgroundColor(Color.TRANSPARENT);
		shapeview.addView(iconImage);

		AppLauncherUtils.loadTileIcon(context, iconImage, app.getPackageName());
		// Label, package name and tile number are attached to the holder, the view that receives
		// both listeners below, not to the inner icon.
		AppLauncherUtils.setTileTags(holder, app.getLabel(), app.getPackageName(), app.getTileNo());

		// Click and long-click use two separate AppIconTouchListener instances.
		holder.setOnClickListener(new AppIconTouchListener());
		holder.setOnLongClickListener(new AppIconTouchListener());

		return holder;
	}

	/**
	 * The holder is cellSize larger than the requested size on each axis, while the calendar is
	 * cellSize smaller. With a 360 side and cellSize 10 that gives a 370 holder and a 350
	 * calendar, leaving 20 px of dashed border area.
	 */
	private RelativeLayout makeColorTile(Context context, int width, int heigth, int xAxis, int yAxis, String color) {

		RelativeLayout holder = new DashedPatternLayout(context, color);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width + Launcher.cellSize, heigth + Launcher.cellSize);
		holder.setX(xAxis);
		holder.setBackgroundColor(Color.TRANSPARENT);
		holder.setY(yAxis);
		holder.setLayoutParams(params);
		GradientDrawable shape1 = new GradientDrawable();
		shape1.setShape(GradientDrawable.RECTANGLE);
		shape1.setColor( Color.parseColor("#" + "4D" + color));
		shape1.setStroke(0, Color.DKGRAY);
		shape1.setCornerRadius(20);
		View calendar = CalendarWidget.buildCalendar(context, width - Launcher.cellSize, heigth - Launcher.cellSize, "#FFFFFF", "#FFFFFF");
		holder.addView(calendar);

		// A click anywhere on the tile goes to CalendarClickListener, which receives both this
		// fragment and the context.
		holder.setOnClickListener(new CalendarClickListener(this, context));

		return holder;
	}

}
