/*
 * Lets the user type a line of text, style it with a color, font, opacity and shadow, and render
 * it into a bitmap that is saved and handed back to the calling activity. The style lives in the
 * activity's fields; the grid adapters and seek bar listeners each change one field and then call
 * refreshPreview, which reapplies every field to the preview EditText. A bottom toolbar switches
 * between the color panel, the shadow panel, the font grid and the keyboard. When the intent
 * carries a tag, the matching entry of AppConstants.textStyles seeds the fields and is overwritten
 * on save; otherwise a new entry with a fresh tag is appended. Every exit returns result code 2
 * with an isSave flag.
 */
package com.dream.photography.HappySundayGIF.Activity__;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dream.photography.HappySundayGIF.R;

import java.util.Random;

import unnamed.AppConstants;
import unnamed.ImageSaver;
import unnamed.TextStyle;
import unnamed.TextTouchListener;

@SuppressLint("WrongConstant")
public class TextActivity extends Activity implements View.OnClickListener {

	public EditText previewText;
	public GridView colorGrid, fontGrid, shadowColorGrid;
	public ColorAdapter colorAdapter;
	public ShadowColorAdapter shadowColorAdapter;
	public SeekBar opacitySeekBar, shadowDistanceBar;
	/**
	 * Shadow x and y offset in pixels, set straight from the distance seek bar's progress; one
	 * value serves both axes, so a positive offset always puts the shadow diagonally down and to
	 * the right.
	 */
	public float shadowOffset = 1f;
	/**
	 * Index into AppConstants.fonts, used by both the preview and the saved bitmap.
	 */
	public int fontIndex = 0;

	/**
	 * Opacity from 0 to 1; it is applied to the preview view as is and scaled to 0-255 for the
	 * saved bitmap.
	 */
	public float opacity = 1.f;
	/**
	 * Toolbar button currently shown as selected; it is null until the first toolbar tap, and
	 * until then the keyboard button, selected in onCreate, holds the highlight.
	 */
	public View selectedView = null;
	public String text = "";
	public int textColor = Color.WHITE;
	/**
	 * Starts as white with alpha 0, so the default shadow draws nothing until a color is picked
	 * from the shadow grid.
	 */
	public int shadowColor = Color.argb(0,
			Color.red(Color.WHITE),
			Color.green(Color.WHITE),
			Color.blue(Color.WHITE));

	public InputMethodManager inputMethodManager;
	/**
	 * Tag received in the intent; a non-empty value means an existing stored style is being
	 * edited.
	 */
	public String tag;

	/**
	 * Static entry point that the inner listeners use to repaint the preview after they change a
	 * style field.
	 */
	public static void refreshPreview(TextActivity context) {
		context.applyStyle();
	}

	/**
	 * Pushes every style field onto the preview at once, so a listener need not know which
	 * property changed; the typeface is reloaded from assets on each call.
	 */
	public final void applyStyle() {

		previewText.setTextColor(textColor);
		previewText.setAlpha(opacity);
		previewText.setTypeface(Typeface.createFromAsset(getAssets(),
				AppConstants.fonts[fontIndex]));
		// Blur radius 4 is the same one saveTextImage uses, so the preview shadow matches the
		// saved one.
		previewText.setShadowLayer(4f, shadowOffset, shadowOffset, shadowColor);

	}

	public void hideSoftKeyboard(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed() {
		// Back reports isSave false with the same result code 2 used on save, so the caller can
		// tell the two cases apart only by the flag.
		Intent dataIntent = new Intent();
		dataIntent.putExtra("isSave", false);
		setResult(2, dataIntent);
		finish();
	}

	@SuppressLint("WrongConstant")
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.text_color:

			hideSoftKeyboard(v);
			// Clears the previous highlight; before any tap the keyboard button carries it, so
			// that button is cleared instead.
			if (selectedView != null)
				selectedView.setSelected(false);
			else
				findViewById(R.id.text_keyboard).setSelected(false);
			v.setSelected(true);

			// Only the color panel stays visible; the shadow panel and the font grid are hidden.
			findViewById(R.id.rl_text_color).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_text_shadow).setVisibility(View.GONE);
			fontGrid.setVisibility(View.GONE);

			selectedView = v;

			break;

		case R.id.text_style:

			hideSoftKeyboard(v);
			if (selectedView != null)
				selectedView.setSelected(false);
			else
				findViewById(R.id.text_keyboard).setSelected(false);
			v.setSelected(true);

			findViewById(R.id.rl_text_color).setVisibility(View.GONE);
			findViewById(R.id.rl_text_shadow).setVisibility(View.GONE);
			fontGrid.setVisibility(View.VISIBLE);

			selectedView = v;

			break;

		case R.id.text_shadow:

			hideSoftKeyboard(v);
			if (selectedView != null)
				selectedView.setSelected(false);
			else
				findViewById(R.id.text_keyboard).setSelected(false);
			v.setSelected(true);

			findViewById(R.id.rl_text_color).setVisibility(View.GONE);
			findViewById(R.id.rl_text_shadow).setVisibility(View.VISIBLE);
			fontGrid.setVisibility(View.GONE);

			selectedView = v;

			break;

		case R.id.text_keyboard:

			if (selectedView != null)
				selectedView.setSelected(false);
			else
				findViewById(R.id.text_keyboard).setSelected(false);
			v.setSelected(true);

			// The keyboard tool hides all three panels and then asks for the keyboard.
			findViewById(R.id.rl_text_color).setVisibility(View.GONE);
			findViewById(R.id.rl_text_shadow).setVisibility(View.GONE);
			fontGrid.setVisibility(View.GONE);
			showSoftKeyboard(v);

			selectedView = v;

			break;

		case R.id.text_done:

			// The text is trimmed, so whitespace-only input counts as empty and the saved image
			// has no leading or trailing spaces.
			String txt = previewText.getText().toString().trim();
			String font = AppConstants.fonts[fontIndex];

			if (txt.equals(""))
				Toast.makeText(this, "Please, enter the text", Toast.LENGTH_LONG).show();
			else {
				// saveTextImage finishes the activity, so the toast branch is the only outcome
				// that leaves the screen open.
				saveTextImage(font, txt);
			}

			break;

		case R.id.text_back:
			Intent dataIntent = new Intent();
			dataIntent.putExtra("isSave", false);
			setResult(2, dataIntent);
			finish();
			break;

		}
	}

	@SuppressLint("WrongConstant")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_text);

		inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		// Reading the tag and loading its style before any view is bound lets setText and
		// applyStyle below show the stored style.
		tag = getIntent().getStringExtra("tag");

		if (tag != null && !tag.isEmpty()) {

			
			// Every entry with a matching tag is copied in turn, so if tags repeat, the last match
			// wins.
			for (TextStyle textStyle : AppConstants.textStyles) {

				if (tag.equals(textStyle.tag)) {

					textColor = textStyle.color;
					text = textStyle.text;
					shadowColor = textStyle.shadowColor;
					opacity = textStyle.opacity;
					shadowOffset = textStyle.shadowOffset;
					fontIndex = textStyle.fontIndex;
				
				}

			}

		}

		colorAdapter = new ColorAdapter(this);
		shadowColorAdapter = new ShadowColorAdapter(this);

		findViewById(R.id.text_back).setOnClickListener(this);
		findViewById(R.id.text_color).setOnClickListener(this);
		findViewById(R.id.text_done).setOnClickListener(this);
		findViewById(R.id.text_shadow).setOnClickListener(this);
		findViewById(R.id.text_keyboard).setOnClickListener(this);
		// Keyboard mode is the initial tool, which matches the keyboard being shown on entry.
		findViewById(R.id.text_keyboard).setSelected(true);
		findViewById(R.id.text_style).setOnClickListener(this);

		previewText = findViewById(R.id.text_preview);
		fontGrid = findViewById(R.id.text_grid);

		opacitySeekBar = findViewById(R.id.seekbar_opacity);
		shadowDistanceBar = findViewById(R.id.seekbar_shadow_distance);

		colorGrid = findViewById(R.id.grid_colors);
		shadowColorGrid = findViewById(R.id.grid_shadow_colors);
		colorGrid.setAdapter(colorAdapter);
		shadowColorGrid.setAdapter(shadowColorAdapter);
		previewText.setText(text);

		fontGrid.setAdapter(new FontAdapter(this));

		showSoftKeyboard(fontGrid);
		applyStyle();

		opacitySeekBar.setOnSeekBarChangeListener(new OpacityListener());
		shadowDistanceBar.setOnSeekBarChangeListener(new ShadowDistanceListener());
		previewText.setOnTouchListener(new TextTouchListener(this));
	}

	/**
	 * The view argument is not used; the request always targets previewText.
	 */
	public void showSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(previewText, InputMethodManager.SHOW_FORCED);
	}

	public final void saveTextImage(String font, String text) {

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface typeFace = Typeface.createFromAsset(getBaseContext().getAssets(), font);
		paint.setTypeface(typeFace);
		// The text is rendered at a fixed size of 50 px, whatever size the preview uses.
		paint.setTextSize(50);
		paint.setColor(textColor);
		paint.setShadowLayer(4f, shadowOffset, shadowOffset, shadowColor);
		paint.setStyle(Paint.Style.FILL);
		// Set after setColor because setColor also replaces the alpha; opacity 0.5 gives alpha
		// 127, since the cast truncates 127.5.
		paint.setAlpha((int) (opacity * 255));

		Rect bounds = new Rect();
		// Measures the ink bounds relative to the baseline, where top is negative; for example,
		// top -36 and bottom 10 give a height of 46.
		paint.getTextBounds(text, 0, text.length(), bounds);
		// The height is doubled to leave room below the text; the width is exactly the measured
		// ink width.
		Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height() * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Shifting x by -left moves the first glyph's ink to the left edge; with the baseline at y
		// = height, the example above puts the ink between y 10 and 56 inside a 92 px tall bitmap.
		canvas.drawText(text, -bounds.left, bounds.height(), paint);

		String saveImagePath = ImageSaver.saveBitmap(bitmap, "text", this);
		TextStyle textStyle = new TextStyle();
		textStyle.color = textColor;
		textStyle.text = text;
		textStyle.shadowColor = shadowColor;
		textStyle.opacity = opacity;
		textStyle.shadowOffset = shadowOffset;
		textStyle.fontIndex = fontIndex;
		// Drawn from 0 to 99999 and prefixed with T; it is used only when no tag was passed in.
		String newTag = "T" + new Random().nextInt(100000);
		
		// Editing path: matching stored styles are overwritten in place and the result keeps the
		// old tag, so no new entry is added even when nothing matched.
		if (tag != null && !tag.isEmpty()) {

			for (TextStyle storedStyle : AppConstants.textStyles) {

				if (tag.equals(storedStyle.tag)) {

					storedStyle.color = textColor;
					storedStyle.text = text;
					storedStyle.shadowColor = shadowColor;
					storedStyle.opacity = opacity;
					storedStyle.shadowOffset = shadowOffset;
					storedStyle.fontIndex = fontIndex;
					
				}

			}
			
			Intent dataIntent = new Intent();
			dataIntent.putExtra("ImagePath", saveImagePath);
			dataIntent.putExtra("isSave", true);
			dataIntent.putExtra("tag", tag);
			setResult(2, dataIntent);
			finish();
			return;

		}

		// New-style path: the entry is appended to the shared list so that a later edit can find
		// it by this tag.
		textStyle.tag = newTag;
		AppConstants.textStyles.add(textStyle);
		
		Intent dataIntent = new Intent();
		dataIntent.putExtra("ImagePath", saveImagePath);
		dataIntent.putExtra("isSave", true);
		dataIntent.putExtra("tag", newTag);
		setResult(2, dataIntent);
		finish();

	}

	/**
	 * Fills the text color grid from AppConstants.colors; each swatch stores its position as its
	 * view tag, which the click listener parses back into an index.
	 */
	public class ColorAdapter extends BaseAdapter {

		public Context context;

		public ColorAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			return AppConstants.colors.length;
		}

		public Object getItem(int position) {
			return AppConstants.colors[position];
		}

		public long getItemId(int position) {
			return position;
		}

		class ColorClickListener implements View.OnClickListener {
			public ColorClickListener() {
			}

			public void onClick(View v) {
				// The tag is the Integer set in getView; toString and parseInt turn it back into
				// the grid position.
				int tag = Integer.parseInt(v.getTag().toString());
				textColor = AppConstants.colors[tag];
				refreshPreview(TextActivity.this);
			}
		}

		/**
		 * A new view is inflated on every call; convertView is not reused.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = inflater.inflate(R.layout.single_color_item, null);
			ImageView colorBox = gridView.findViewById(R.id.img_color_box);
			colorBox.setBackgroundColor(AppConstants.colors[position]);
			colorBox.setTag(position);

			colorBox.setOnClickListener(new ColorClickListener());

			return gridView;
		}
	}

	/**
	 * The same swatch grid as ColorAdapter over the same color list, except that a tap sets
	 * shadowColor instead of textColor.
	 */
	public class ShadowColorAdapter extends BaseAdapter {

		public Context context;

		public ShadowColorAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			return AppConstants.colors.length;
		}

		public Object getItem(int position) {
			return AppConstants.colors[position];
		}

		public long getItemId(int position) {
			return position;
		}

		class ShadowColorClickListener implements View.OnClickListener {
			public ShadowColorClickListener() {
			}

			public void onClick(View v) {
				int tag = Integer.parseInt(v.getTag().toString());
				shadowColor = AppConstants.colors[tag];
				refreshPreview(TextActivity.this);
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = inflater.inflate(R.layout.single_color_item, null);
			ImageView colorBox = gridView.findViewById(R.id.img_color_box);
			colorBox.setBackgroundColor(AppConstants.colors[position]);
			colorBox.setTag(position);

			colorBox.setOnClickListener(new ShadowColorClickListener());

			return gridView;
		}
	}

	/**
	 * Shows a sample of each font in AppConstants.fonts; a tap stores that position as fontIndex.
	 */
	public class FontAdapter extends BaseAdapter {

		public Context context;

		public FontAdapter(Context c) {
			context = c;
		}

		public int getCount() {
			return AppConstants.fonts.length;
		}

		public Object getItem(int position) {
			return AppConstants.fonts[position];
		}

		public long getItemId(int position) {
			return position;
		}

		class FontClickListener implements View.OnClickListener {
			public FontClickListener() {
			}

			public void onClick(View v) {
				int tag = Integer.parseInt(v.getTag().toString());
				fontIndex = tag;
				refreshPreview(TextActivity.this);
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View gridView = inflater.inflate(R.layout.adapter_text_layout, null);
			TextView textView = gridView.findViewById(R.id.grid_text);
			textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
					AppConstants.fonts[position]));
			// Every cell shows the same sample word, each in its own typeface.
			textView.setText("Abc");
			textView.setTag(position);

			textView.setOnClickListener(new FontClickListener());

			return gridView;
		}
	}

	/**
	 * Maps bar progress to opacity in tenths, so a progress of 7 gives 0.7.
	 */
	class OpacityListener implements SeekBar.OnSeekBarChangeListener {

		public OpacityListener() {
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			opacity = progress / 10.f;
			refreshPreview(TextActivity.this);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	class ShadowDistanceListener implements SeekBar.OnSeekBarChangeListener {

		public ShadowDistanceListener() {
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Progress is used directly as the pixel offset; a progress of 3 moves the shadow 3 px
			// right and 3 px down.
			shadowOffset = progress;
			refreshPreview(TextActivity.this);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
