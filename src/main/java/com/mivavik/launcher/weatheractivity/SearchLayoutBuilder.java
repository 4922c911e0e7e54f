/*
 * Builds the city-search panel that SearchClickListener puts inside the weather dialog. It lays
 * out a title, a bordered input field, status and message labels, a Clear/Check action area and a
 * hidden Yes/No row, all sized from the one size argument. Most positions are set with setX/setY
 * offsets worked out from the reduced size, a spacing unit p and a row height h. Each build stores
 * its key widgets in the static fields, replacing those from any earlier build, so the listeners
 * attached at the end and other code in the package reach the views now on screen.
 */
package com.mivavik.launcher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.AppConfig;
import com.mivavik.launcher.AppLauncherUtils;
import com.mivavik.launcher.R;
import com.mivavik.launcher.customviews.DotPatternView;

/**
 * Builds the city‑search dialog layout and attaches its interaction listeners.
 *
 * <p>This class constructs the entire UI hierarchy for searching and confirming
 * a city name. It includes:
 * <ul>
 *   <li>A dot‑pattern styled background panel</li>
 *   <li>A title label</li>
 *   <li>A text input field for city search</li>
 *   <li>Status and error message labels</li>
 *   <li>Action buttons ("Clear" / "Check city")</li>
 *   <li>A confirmation row with "Yes" / "No" buttons</li>
 * </ul>
 *
 * <p>All UI components are scaled relative to the provided {@code size} argument
 * and styled using the active app theme color.</p>
 *
 * <p>The builder also attaches the click listeners and the text‑change listener
 * used by the city search in {@link WeatherActivity}.</p>
 *
 */
public class SearchLayoutBuilder {

    // ------------------------------------------------------------------------
    // STATIC UI REFERENCES (POPULATED DURING BUILD)
    // ------------------------------------------------------------------------

    /** Clear button inside the action container (hidden initially). */
    public static TextView clearButton;

    /** Button that checks the entered city. */
    public static TextView checkButton;

    /** Small status text displayed between search and confirmation rows. */
    public static TextView statusText;

    /** Error/validation message shown under the search field. */
    public static TextView messageText;

    /** Input field where users type their city name. */
    static EditText searchField;

    /** Row containing the "Yes" / "No" confirmation buttons. */
    public static LinearLayout buttonRow;

    /** Container that holds the Clear/Check city buttons. */
    public static RelativeLayout actionContainer;

    /** City query string. */
    static String query;

    /**
     * Builds and returns the full search‑layout.
     *
     * <p>This layout replaces the root dialog content when the user taps the
     * search button inside the weather UI.</p>
     *
     * @param context     active context
     * @param size        overall available drawing area
     * @param color       theme hex color
     * @param font        typeface (unused)
     * @param preferences weather preferences passed to the "Yes" button listener
     * @return fully constructed city‑search layout
     */
    static RelativeLayout buildSearchLayout(
            Context context,
            int size,
            String color,
            Typeface font,
            SharedPreferences preferences
    ) {

        // Convenience scaled dimensions
        int p = size / 40;
        // The panel is shrunk by a fifth only after p has been taken from the full size, so
        // spacing follows the unreduced value; for size 1000, p = 25 and size becomes 800.
        size -= (size / 5);
        // h is the height of one row, a seventh of five eighths of the reduced size, using integer
        // division; with size 800 that is (400 + 100) / 7 = 71.
        int h = (size / 2 + size / 8) / 7;

        // ----------------------------------------------------------------------
        // MAIN ROOT CONTAINER
        // ----------------------------------------------------------------------
        RelativeLayout searchView = new RelativeLayout(context);
        // The root's width is fixed and its height wraps, so its height follows the square
        // size-by-size background panel added below.
        searchView.setLayoutParams(
                new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.WRAP_CONTENT)
        );

        // Dot‑pattern rounded background
        DotPatternView backgroundPanel = new DotPatternView(context, color);
        backgroundPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size, size)
        );
        backgroundPanel.setBackgroundColor(Color.TRANSPARENT);
        searchView.addView(backgroundPanel);

        // ----------------------------------------------------------------------
        // TITLE BOX ("Change city")
        // ----------------------------------------------------------------------
        DotPatternView titlePanel = new DotPatternView(context, color);

        // The title box is five spacing units narrower than the panel and a sixth as tall; with
        // size 800 and p 25 that gives 675 by 133.
        RelativeLayout.LayoutParams titleParam =
                new RelativeLayout.LayoutParams(size - (p * 5), size / 6);

        titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titlePanel.setLayoutParams(titleParam);
        // setY is a translation from the top edge, so the title starts at size / 8, which is 100
        // in the example, and ends near 233.
        titlePanel.setY(size / 8);
        titlePanel.setGravity(Gravity.CENTER);
        titlePanel.setBackgroundColor(Color.TRANSPARENT);
        backgroundPanel.addView(titlePanel);

        TextView titleText = new TextView(context);
        titleText.setText(context.getResources().getString(R.string.changeCity));
        titleText.setPadding(p / 2, p / 2, p / 2, p / 2);
        // Text sits at the bottom of the box, centred across it, and is cut to one line with an
        // ellipsis when the localised title is too long.
        titleText.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(1);

        // The title's font size follows the panel (size / 14, 57 in the example), while the other
        // labels use the fixed AppConfig icon sizes.
        AppLauncherUtils.applyTileFont(
                context,
                size / 14,
                titleText,
                false
        );

        titlePanel.addView(titleText);

        // ----------------------------------------------------------------------
        // SEARCH INPUT FIELD CONTAINER
        // ----------------------------------------------------------------------
        RelativeLayout editPanel = new RelativeLayout(context);

        // The input box is eight spacing units narrower than the panel and one and a half rows
        // tall; in the example that is 600 by 106.
        editPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        size - (p * 8),
                        (h * 3) / 2
                )
        );

        // This centres the box by hand: half the panel width minus half the box width, so 400 -
        // 300 = 100.
        editPanel.setX((size / 2) - ((size - (p * 8)) / 2));
        // The box starts at a third of the panel height (266 in the example), just below the
        // title's bottom edge near 233.
        editPanel.setY(size / 3);
        backgroundPanel.addView(editPanel);

        editPanel.setBackgroundColor(Color.YELLOW);

        // Rounded white‑stroke border for the input box
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT);
        // The stroke width is p / 4, which is 6 in the example; when the incoming size is under
        // 160, p is below 4 and the stroke width becomes 0.
        gd.setStroke((p / 4), Color.WHITE);
        gd.setCornerRadius(25f);

        // The drawable becomes the panel's background and replaces the colour set just above,
        // giving a transparent box with a white rounded outline.
        editPanel.setBackgroundDrawable(gd);

        // ----------------------------------------------------------------------
        // ACTUAL EDITTEXT FIELD
        // ----------------------------------------------------------------------
        searchField = new EditText(context);

        RelativeLayout.LayoutParams searchFieldParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        searchFieldParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchField.setLayoutParams(searchFieldParam);
        searchField.setBackgroundColor(Color.TRANSPARENT);
        searchField.setHint(context.getResources().getString(R.string.search));
        searchField.setHintTextColor(Color.parseColor("#80FFFFFF")); // white 50% alpha
        // A plain text class without the multi-line flag, together with setMaxLines(1), keeps the
        // city name on a single line.
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setEllipsize(TextUtils.TruncateAt.END);
        // The length filter limits the field to 50 characters; typed or pasted text beyond that is
        // cut off.
        searchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchField.setMaxLines(1);
        searchField.setTextColor(Color.WHITE);
        searchField.setGravity(Gravity.CENTER);
        editPanel.addView(searchField);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium,
                searchField,
                false
        );

        // ----------------------------------------------------------------------
        // STATUS LABEL
        // ----------------------------------------------------------------------
        RelativeLayout statusPanel = new RelativeLayout(context);

        statusPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size, h)
        );

        statusPanel.setGravity(Gravity.CENTER);
        // The status row sits half a row below the panel's middle (35 + 400 = 435 in the example),
        // under the input box, which ends near 372.
        statusPanel.setY((h / 2) + (size / 2));
        backgroundPanel.addView(statusPanel);

        // Each build assigns a new label to the static field, and it starts with empty text, so no
        // status from an earlier search carries over.
        statusText = new TextView(context);

        RelativeLayout.LayoutParams statusParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        statusParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusText.setLayoutParams(statusParam);
        statusText.setText("");
        statusText.setTextColor(Color.RED);
        statusText.setGravity(Gravity.CENTER);
        statusPanel.addView(statusText);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeSmall,
                statusText,
                false
        );

        // ----------------------------------------------------------------------
        // MESSAGE LABEL
        // ----------------------------------------------------------------------
        RelativeLayout messagePanel = new RelativeLayout(context);

        messagePanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size, h)
        );

        messagePanel.setGravity(Gravity.CENTER);
        // The message row is placed at size / 2 - 2p + 2h, which is 400 - 50 + 142 = 492 in the
        // example, one row below the status line.
        messagePanel.setY(size / 2 - (p * 2) + (h * 2));
        backgroundPanel.addView(messagePanel);

        messageText = new TextView(context);

        RelativeLayout.LayoutParams messageParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        messageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        messageText.setLayoutParams(messageParam);
        messageText.setTextColor(Color.RED);
        messageText.setGravity(Gravity.CENTER);
        messagePanel.addView(messageText);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeSmall,
                messageText,
                false
        );

        // ----------------------------------------------------------------------
        // CONTAINER FOR ACTION BUTTONS (Clear / Check city)
        // ----------------------------------------------------------------------
        actionContainer = new RelativeLayout(context);

        // With w = size / 2 + size / 8 (500 in the example), the action container is w - w / 4 =
        // 375 wide and one row tall.
        RelativeLayout.LayoutParams actionParam =
                new RelativeLayout.LayoutParams((size / 2 + size / 8) - ((size / 2 + size / 8) / 4), h);

        actionContainer.setLayoutParams(actionParam);
        actionContainer.setGravity(Gravity.CENTER);
        // This centres the container horizontally: 400 - 375 / 2 = 213 in the example, with
        // integer division.
        actionContainer.setX((size / 2) - ((size / 2 + size / 8) - ((size / 2 + size / 8) / 4)) / 2);
        // The action area's y, size / 2 + 3h (613 in the example), is the same as the Yes/No
        // row's, so the two share one slot; the row starts hidden.
        actionContainer.setY((size / 2) + (h * 3));
        backgroundPanel.addView(actionContainer);

        DotPatternView buttonPanel = new DotPatternView(context, color);
        // The inner button panel is w - w / 3 = 334 wide, narrower than the 375 container, and the
        // container's centre gravity places it in the middle.
        buttonPanel.setLayoutParams(
                new RelativeLayout.LayoutParams((size / 2 + size / 8) - ((size / 2 + size / 8) / 3), h)
        );
        buttonPanel.setBackgroundColor(Color.TRANSPARENT);
        actionContainer.addView(buttonPanel);

        // ----------------------------------------------------------------------
        // CLEAR BUTTON
        // ----------------------------------------------------------------------
        clearButton = new TextView(context);

        RelativeLayout.LayoutParams clearParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        clearButton.setLayoutParams(clearParam);
        clearButton.setText(context.getResources().getString(R.string.clear));
        clearButton.setTextColor(Color.WHITE);
        clearButton.setGravity(Gravity.CENTER);
        clearButton.setEllipsize(TextUtils.TruncateAt.END);
        clearButton.setMaxLines(1);
        clearButton.setPadding(p / 2, 0, p / 2, 0);
        clearButton.setPadding(p, 1, p, 1);
        buttonPanel.addView(clearButton);
        // Clear and Check both fill the same panel, and Clear starts hidden, so Check is the
        // action first shown.
        clearButton.setVisibility(View.GONE);

        // The buttons use a font p / 4 smaller than the medium size, 6 smaller in the example, so
        // their labels fit the narrower panel.
        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium - (p / 4),
                clearButton,
                false
        );

        // ----------------------------------------------------------------------
        // CHECK CITY BUTTON
        // ----------------------------------------------------------------------
        checkButton = new TextView(context);

        RelativeLayout.LayoutParams checkParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );

        checkButton.setLayoutParams(checkParam);
        checkButton.setText(context.getResources().getString(R.string.checkCity));
        checkButton.setTextColor(Color.WHITE);
        checkButton.setPadding(p / 2, 0, p / 2, 0);
        checkButton.setGravity(Gravity.CENTER);
        checkButton.setEllipsize(TextUtils.TruncateAt.END);
        checkButton.setMaxLines(1);
        checkButton.setPadding(p, 1, p, 1);
        buttonPanel.addView(checkButton);

        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium - (p / 4),
                checkButton,
                false
        );

        // ----------------------------------------------------------------------
        // CONFIRMATION BUTTON ROW ("Yes" / "No")
        // ----------------------------------------------------------------------
        buttonRow = new LinearLayout(context);

        LinearLayout.LayoutParams buttonParam =
                new LinearLayout.LayoutParams(
                        size,
                        h
                );

        buttonRow.setLayoutParams(buttonParam);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER);
        buttonRow.setY(size / 2 + (h * 3));
        // The confirmation row is built hidden and is not made visible in this method.
        buttonRow.setVisibility(View.GONE);
        backgroundPanel.addView(buttonRow);

        // "Yes" button container
        DotPatternView yesPanel = new DotPatternView(context, color);
        // Each confirmation panel is a third of the panel width, 266 in the example, so both fit
        // in the row with room left at the edges.
        yesPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size / 3, RelativeLayout.LayoutParams.MATCH_PARENT)
        );
        // Yes is moved left by p here and No is moved right by p below, which widens the gap
        // between them by two spacing units.
        yesPanel.setX(-p);
        yesPanel.setBackgroundColor(Color.TRANSPARENT);
        buttonRow.addView(yesPanel);

        TextView yesButton = new TextView(context);

        // The No button below uses this same LayoutParams object, so both buttons always get the
        // same size.
        LinearLayout.LayoutParams yesParam =
                new LinearLayout.LayoutParams(size / 3, LinearLayout.LayoutParams.MATCH_PARENT);

        yesButton.setLayoutParams(yesParam);
        yesButton.setText(context.getResources().getString(R.string.yes));
        yesButton.setEllipsize(TextUtils.TruncateAt.END);
        yesButton.setMaxLines(1);
        yesButton.setPadding(p / 2 / 3, 0, p / 2 / 3, 0);
        yesButton.setTextColor(Color.WHITE);
        yesButton.setGravity(Gravity.CENTER);
        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium,
                yesButton,
                false
        );
        yesPanel.addView(yesButton);
        // The preferences given to this method are passed on to the Yes listener.
        yesButton.setOnClickListener(new
                                             ConfirmCityClickListener(preferences)
        );

        // "No" button container
        DotPatternView noPanel = new DotPatternView(context, color);
        noPanel.setLayoutParams(
                new RelativeLayout.LayoutParams(size / 3, RelativeLayout.LayoutParams.MATCH_PARENT)
        );
        noPanel.setX(p);
        noPanel.setBackgroundColor(Color.TRANSPARENT);
        buttonRow.addView(noPanel);

        TextView noButton = new TextView(context);

        noButton.setLayoutParams(yesParam);
        noButton.setText(context.getResources().getString(R.string.no));
        noButton.setEllipsize(TextUtils.TruncateAt.END);
        noButton.setMaxLines(1);
        noButton.setPadding(p / 2 / 3, 0, p / 2 / 3, 0);
        noButton.setTextColor(Color.WHITE);
        noButton.setGravity(Gravity.CENTER);
        AppLauncherUtils.applyTileFont(
                context,
                AppConfig.iconSizeMedium,
                noButton,
                false
        );
        noPanel.addView(noButton);
        // No has its own listener, separate from the one on the Clear button.
        noButton.setOnClickListener(new
                                            ClearCitySearchListener()
        );

        // ----------------------------------------------------------------------
        // ATTACH LISTENERS
        // ----------------------------------------------------------------------
        // Clicking "Check city" button
        checkButton.setOnClickListener(new
                                               SearchCityClickListener(context)
        );

        // Clicking "Clear" button
        clearButton.setOnClickListener(new
                                               CloseCityResultListener()
        );

        // Watch text input events
        searchField.addTextChangedListener(new
                                                   CityInputWatcher()
        );

        // The listeners for Check, Clear and the text field are attached only after every static
        // field is set, so none of them can run while the fields still point to views from an
        // earlier build.
        return searchView;
    }
}
