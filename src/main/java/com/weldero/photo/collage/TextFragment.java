/*
 * Edits a text sticker by driving a live preview StickerImageView (sampleView) that sits inside
 * relativeLayoutMainText while the user works. onCreateView looks up the views and connects the
 * tab buttons, seek bars, font pager, background buttons and a hidden EditText, each to a
 * sampleView setter, then copies in the properties of WorkSpace.currentStickerImageView when one
 * is being edited. setPadView switches between the typing, font, color, shadow and background
 * panels. onOkButton takes the old sticker out of WorkSpace.layerStickers and, for non-empty text,
 * moves the preview there. onBackButton leaves without doing so. Screen height, the color and font
 * tables and the host activities come from WorkSpace static fields, so onCreateView must run
 * before any listener or button handler fires.
 */
package com.weldero.photo.collage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.classes.StickerImageView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The three OnPageChangeListener callbacks below are empty, so page changes in the font pager have
 * no effect here beyond what the pager and indicator do themselves.
 */
public class TextFragment extends Fragment implements OnPageChangeListener {

	/**
	 * Created in onCreateView and parented to relativeLayoutMainText until onOkButton moves it
	 * into WorkSpace.layerStickers.
	 */
	StickerImageView sampleView;
	LinearLayout linearLayoutTextBgButtons,linearLayoutTextFont, linearLayoutTextColor, linearLayoutTextShadow, linearLayoutTextBg;
	ImageButton imageButtonTextBg,imageButtonTextShadow,imageButtonTextType,imageButtonTextFont,imageButtonTextColor;
	EditText edittextText;
	ViewPager viewPagerTextFont;
	CirclePageIndicator pagerIndicatorTextFont;
	RelativeLayout relativeLayoutMainText;
	/**
	 * The two "Tmp" bars get an empty thumb and only forward their progress to seekBarTextColor
	 * and seekBarTextShadowColor, whose listeners update the preview.
	 */
	SeekBar seekBarTextColor,seekBarTextColorOpacity,seekBarTextShadowColor,seekBarTextShadowOffset,seekBarTextBgOpacity,seekBarTextColorTmp,seekBarTextShadowColorTmp;

	/**
	 * The tag is the background index 0..8 assigned in initScrollView, passed straight to the
	 * preview.
	 */
	OnClickListener onBgButtonClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			int num = (Integer)((ImageButton)v).getTag();
			sampleView.setTextBackground(num);
		}
	};

	/**
	 * Sizes come from screen height. For a height of 1200, size is 100, padding is 10, and width
	 * is 100*190/94, which is 202 after integer division. Margins are 20 left and right and 10 top
	 * and bottom. A single LayoutParams object is shared by all nine buttons.
	 */
	void initScrollView(){
		int size = WorkSpace.screenHeight / 12;

		int padding = WorkSpace.screenHeight / 120;
		LayoutParams layoutParam = new LayoutParams(size * 190 / 94,size);
		layoutParam.setMargins(2 * padding, padding, 2 * padding, padding);
		for(int i = 0 ; i < 9 ; i ++){
			String assetPath = "";
			ImageButton buttonImage = new ImageButton(getActivity());
			assetPath = "images/ground/ground_" + i + "_preview.png";
			buttonImage.setBackgroundDrawable(new BitmapDrawable(ImageLoader.getInstance().loadImageSync("assets://" + assetPath,new ImageSize(80,80))));
			linearLayoutTextBgButtons.addView(buttonImage);
			buttonImage.setLayoutParams(layoutParam);
			// The loop index becomes the tag that onBgButtonClickListener turns back into a
			// background number.
			buttonImage.setTag(i);
			buttonImage.setOnClickListener(onBgButtonClickListener);
		}
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	/**
	 * Builds the editor in a fixed order: listeners first, then the preview, then existing sticker
	 * values, then the initial tab. The listeners must exist before the preview, and the preview
	 * before the copy step.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_text, container, false);

		imageButtonTextType = (ImageButton)v.findViewById(R.id.imageButtonTextType);
		imageButtonTextFont = (ImageButton)v.findViewById(R.id.imageButtonTextFont);
		imageButtonTextColor = (ImageButton)v.findViewById(R.id.imageButtonTextColor);
		imageButtonTextShadow = (ImageButton)v.findViewById(R.id.imageButtonTextShadow);
		imageButtonTextBg = (ImageButton)v.findViewById(R.id.imageButtonTextBg);

		linearLayoutTextFont = (LinearLayout)v.findViewById(R.id.linearLayoutTextFont);
		linearLayoutTextColor = (LinearLayout)v.findViewById(R.id.linearLayoutTextColor);
		linearLayoutTextShadow = (LinearLayout)v.findViewById(R.id.linearLayoutTextShadow);
		linearLayoutTextBg = (LinearLayout)v.findViewById(R.id.linearLayoutTextBg);
		linearLayoutTextBgButtons = (LinearLayout)v.findViewById(R.id.linearLayoutTextBgButtons);

		viewPagerTextFont = (ViewPager)v.findViewById(R.id.viewPagerTextFont);
		pagerIndicatorTextFont = (CirclePageIndicator)v.findViewById(R.id.pagerIndicatorTextFont);
		seekBarTextColor = (SeekBar)v.findViewById(R.id.seekBarTextColor);
		seekBarTextColorOpacity = (SeekBar)v.findViewById(R.id.seekBarTextColorOpacity);
		seekBarTextShadowColor = (SeekBar)v.findViewById(R.id.seekBarTextShadowColor);
		seekBarTextShadowOffset = (SeekBar)v.findViewById(R.id.seekBarTextShadowOffset);
		seekBarTextBgOpacity = (SeekBar)v.findViewById(R.id.seekBarTextBgOpacity);
		seekBarTextColorTmp = (SeekBar)v.findViewById(R.id.seekBarTextColorTmp);
		seekBarTextShadowColorTmp = (SeekBar)v.findViewById(R.id.seekBarTextShadowColorTmp);
		
		// A max of length-1 lets progress index WorkSpace.selColors directly, from 0 to the last
		// color.
		seekBarTextColorTmp.setMax(WorkSpace.selColors.length-1);
		seekBarTextShadowColorTmp.setMax(WorkSpace.selColors.length-1);
		// Moving this bar calls setProgress on seekBarTextColor, which fires that bar's listener
		// and recolors the preview. The inequality check skips the call when both bars already
		// agree.
		seekBarTextColorTmp.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if(seekBarTextColor.getProgress() != progress)
					seekBarTextColor.setProgress(progress);
			}
		});
		seekBarTextShadowColorTmp.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				if(seekBarTextShadowColor.getProgress() != progress)
					seekBarTextShadowColor.setProgress(progress);
			}
		});
		// The empty_bg drawable removes the visible thumb, so only the track of these forwarding
		// bars shows.
		seekBarTextColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		seekBarTextShadowColorTmp.setThumb(getResources().getDrawable(R.drawable.empty_bg));
		
		seekBarTextColor.setMax(WorkSpace.selColors.length-1);
		seekBarTextShadowColor.setMax(WorkSpace.selColors.length-1);
		seekBarTextColor.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				// Progress is a selColors index. The thumb is replaced with the hint drawable for
				// the same index so it shows the chosen color.
				sampleView.setTextColor(WorkSpace.selColors[progress]);
				seekBarTextColor.setThumb(WorkSpace.getHintColorDrawable(getResources(),progress));
			}
		});
		// Starts with the hint drawable for color index 0.
		seekBarTextColor.setThumb(WorkSpace.getHintColorDrawable(getResources(),0));

		// Set before the listener is attached, so this starting value does not call setTextAlpha
		// during setup.
		seekBarTextColorOpacity.setProgress(seekBarTextColorOpacity.getMax());
		seekBarTextColorOpacity.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Text alpha is progress divided by max; with a max of 100, a progress of 25 gives
				// 0.25, and the full bar gives 1.0.
				sampleView.setTextAlpha(((float)progress)/((float)seekBarTextColorOpacity.getMax()));
			}
		});

		seekBarTextShadowColor.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				// Same index lookup as the text color bar, but applied to the shadow color.
				sampleView.setShadowColor(WorkSpace.selColors[progress]);
				seekBarTextShadowColor.setThumb(WorkSpace.getHintColorDrawable(getResources(),progress));
			}
		});
		seekBarTextShadowColor.setThumb(WorkSpace.getHintColorDrawable(getResources(),0));

		// The midpoint maps to a shadow size of 0 through the formula below. For example, with a
		// max of 100, progress 50 gives -(2*0.5-1) = 0. It is set before the listener exists, so
		// the preview is not changed at setup.
		seekBarTextShadowOffset.setProgress(seekBarTextShadowOffset.getMax() / 2);
		seekBarTextShadowOffset.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// maps progress 0..max to a shadow size of 1..-1
				sampleView.setShadowSize(-1f * (2f * ((float)progress / (float)seekBarTextShadowOffset.getMax()) - 1f));
			}
		});

		// Set before the listener is attached, so the preview's own alpha is left alone during
		// setup.
		seekBarTextBgOpacity.setProgress(seekBarTextColorOpacity.getMax());
		seekBarTextBgOpacity.setOnSeekBarChangeListener( new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Unlike the text opacity bar, this sets the alpha of the whole sticker view
				// through setAlpha.
				sampleView.setAlpha(((float)progress)/((float)seekBarTextBgOpacity.getMax()));
			}
		});

		edittextText = (EditText)v.findViewById(R.id.edittextText);
		edittextText.addTextChangedListener( new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) { }
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
			@Override
			public void onTextChanged(CharSequence text, int arg1, int arg2, int arg3) {
				// Every edit pushes the full current text to the preview, so the preview always
				// mirrors the field.
				sampleView.setText(String.valueOf(text.toString()));
			}
		});
		// The field is fully transparent but still takes focus and keyboard input; the user sees
		// the text only through the preview.
		edittextText.setAlpha(0);
		
		// Tags 0..4 are the values tabClickListener passes to setPadView and must match its switch
		// cases.
		imageButtonTextType.setSelected(true);
		imageButtonTextType.setOnClickListener(tabClickListener);
		imageButtonTextType.setTag(0);
		imageButtonTextFont.setOnClickListener(tabClickListener);
		imageButtonTextFont.setTag(1);
		imageButtonTextColor.setOnClickListener(tabClickListener);
		imageButtonTextColor.setTag(2);
		imageButtonTextShadow.setOnClickListener(tabClickListener);
		imageButtonTextShadow.setTag(3);
		imageButtonTextBg.setOnClickListener(tabClickListener);
		imageButtonTextBg.setTag(4);
		
		viewPagerTextFont.setAdapter(new FontsPagerAdapter(getActivity()));
		// The indicator is bound after the adapter is set, so it can read the page count.
		pagerIndicatorTextFont.setViewPager(viewPagerTextFont);
		pagerIndicatorTextFont.setFillColor(getResources().getColor(R.color.color_title));
		pagerIndicatorTextFont.setStrokeWidth(0);
		pagerIndicatorTextFont.setPageColor(Color.BLACK);
		initScrollView();
		
		relativeLayoutMainText = (RelativeLayout)v.findViewById(R.id.relativeLayoutMainText);
		// Must exist before the block below, because edittextText.setText there fires the
		// TextWatcher synchronously, and the watcher calls sampleView.setText.
		sampleView = new StickerImageView(getActivity(),"",0);
		relativeLayoutMainText.addView(sampleView);
		// Set to false while the view is only a preview; onOkButton sets it to true when the view
		// becomes a real sticker.
		sampleView.setIsResponse(false);
		// When an existing sticker is being edited, each of its properties is copied onto the
		// preview. The seek bars keep their setup positions.
		if(WorkSpace.currentStickerImageView != null){
			edittextText.setText(WorkSpace.currentStickerImageView.getText());
			sampleView.setText(WorkSpace.currentStickerImageView.getText());
			sampleView.setFont(WorkSpace.currentStickerImageView.getFontNum());
			sampleView.setTextAlpha(WorkSpace.currentStickerImageView.getTextAlpha());
			sampleView.setAlpha(WorkSpace.currentStickerImageView.getMyAlpha());
			sampleView.setTextColor(WorkSpace.currentStickerImageView.getTextColor());
			sampleView.setShadowAlpha(WorkSpace.currentStickerImageView.getShadowAlpha());
			sampleView.setShadowSize(WorkSpace.currentStickerImageView.getShadowSize());
			sampleView.setShadowColor(WorkSpace.currentStickerImageView.getShadowColor());
			sampleView.setTextBackground(WorkSpace.currentStickerImageView.getTextBackground());
		}
		// Opens the typing tab, which focuses the hidden field and shows the keyboard.
		setPadView(0);
		return v;
	}
	/**
	 * Hides the keyboard and returns to the main page of the first non-null host activity, checked
	 * in the order shown. The preview is dropped without reaching layerStickers, so the edited
	 * sticker stays as it was.
	 */
	public void onBackButton(View v){
		WorkSpace.showSoftInput(getActivity(), edittextText, false);
		if(WorkSpace.mainActivity != null)
			WorkSpace.mainActivity.gotoMainPage();
		else if(WorkSpace.blenderMainActivity != null)
			WorkSpace.blenderMainActivity.gotoMainPage();
		else if(WorkSpace.overlayMainActivity != null)
			WorkSpace.overlayMainActivity.gotoMainPage();
		else if(WorkSpace.nameOnCakeActivity != null)
			WorkSpace.nameOnCakeActivity.gotoMainPage();
	}
	/**
	 * The sticker being edited is removed first. So confirming with empty text deletes it, while
	 * non-empty text replaces it with the preview.
	 */
	public void onOkButton(View v){
		if(WorkSpace.currentStickerImageView != null){
			WorkSpace.layerStickers.removeView(WorkSpace.currentStickerImageView);
		}
		// A view can have only one parent, so the preview is detached from relativeLayoutMainText
		// before it is added to layerStickers; Android throws IllegalStateException otherwise.
		if(edittextText.getText().toString().length() > 0){
			relativeLayoutMainText.removeView(sampleView);
			if(WorkSpace.layerStickers != null){
				WorkSpace.layerStickers.addView(sampleView);
			}
			sampleView.setIsResponse(true);
			sampleView.setActive(true);
		}
		WorkSpace.showSoftInput(getActivity(), edittextText, false);
        // Same ordered host lookup as onBackButton, run after the keyboard is hidden.
        if(WorkSpace.mainActivity != null)
		   WorkSpace.mainActivity.gotoMainPage();
        else
          if(WorkSpace.blenderMainActivity != null)
	        WorkSpace.blenderMainActivity.gotoMainPage();
          else
            if(WorkSpace.overlayMainActivity != null)
              WorkSpace.overlayMainActivity.gotoMainPage();
      else
        if(WorkSpace.nameOnCakeActivity != null)
          WorkSpace.nameOnCakeActivity.gotoMainPage();
	}
	
	/**
	 * Applies an alpha of 0..255 to a view tree by recursing into children. It sets drawable and
	 * background alpha on images, and text color alpha plus background alpha on text views. A
	 * group's own background is set inside the child loop, so an empty group keeps its background
	 * alpha. The method returns true on every path.
	 */
	public boolean onSetAlpha(int alpha,View v) {
	    if (v instanceof ViewGroup) {
	        ViewGroup vg = (ViewGroup)v;
	        for (int i = 0; i < vg.getChildCount(); i++) {
	            onSetAlpha(alpha, vg.getChildAt(i));
	            if(vg.getBackground() != null)
		 	        vg.getBackground().setAlpha(alpha);
	        }
	    }else if (v instanceof ImageView) {
	        if (((ImageView)v).getDrawable() != null)
	        	((ImageView)v).getDrawable().setAlpha(alpha);
	        if(((ImageView)v).getBackground() != null)
	        	((ImageView)v).getBackground().setAlpha(alpha);
	    }else if (v instanceof TextView) {
	    	((TextView)v).setTextColor(((TextView)v).getTextColors().withAlpha(alpha));
	        if(((TextView)v).getBackground() != null)
	            ((TextView)v).getBackground().setAlpha(alpha);
	    }else if(v instanceof EditText){
	    	((EditText)v).setTextColor(((EditText)v).getTextColors().withAlpha(alpha));
	        if(((EditText)v).getBackground() != null)
	        	((EditText)v).getBackground().setAlpha(alpha);
	    }
	    return true;
	}
	
	
	/**
	 * The tag is the font index into WorkSpace.fontNames set by FontsPagerAdapter, handed straight
	 * to the preview.
	 */
	OnClickListener fontClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			int num = (Integer)((Button)v).getTag();
			sampleView.setFont(num);
		}
	};
	
	/**
	 * Shows fonts six per page, one per button in the font_one_page layout.
	 */
	private class FontsPagerAdapter extends PagerAdapter {
		Context mContext;
		public FontsPagerAdapter(Context context) {
			mContext = context;
		}
		@Override
		public int getCount() {
			// Ceiling division by six: 14 fonts give 2 + 1 = 3 pages, and 12 fonts give exactly 2.
			return WorkSpace.fontNames.length / 6 + (WorkSpace.fontNames.length % 6 == 0?0:1);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; it is attached by container.addView before being
			// returned.
			View itemView = layoutInflater.inflate(R.layout.font_one_page, null,false);
			Button buttonFont0 = (Button)itemView.findViewById(R.id.buttonFont0);
			Button buttonFont1 = (Button)itemView.findViewById(R.id.buttonFont1);
			Button buttonFont2 = (Button)itemView.findViewById(R.id.buttonFont2);
			Button buttonFont3 = (Button)itemView.findViewById(R.id.buttonFont3);
			Button buttonFont4 = (Button)itemView.findViewById(R.id.buttonFont4);
			Button buttonFont5 = (Button)itemView.findViewById(R.id.buttonFont5);
			
			// First font index on this page. Page 2 covers fonts 12..17, and on the last page any
			// button past the end of fontNames gets no tag, text or listener.
			int num = position * 6;
			if(num  < WorkSpace.fontNames.length){
				buttonFont0.setTag(num);
				// Index 0 uses the default typeface in bold instead of loading a font file from
				// assets.
				if(num == 0)
					buttonFont0.setTypeface(null,Typeface.BOLD);
				else
					buttonFont0.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num]));
				buttonFont0.setText(WorkSpace.fontFamilyNames[num]);
				buttonFont0.setOnClickListener(fontClickListener);
			}
			if(num + 1 < WorkSpace.fontNames.length){
				buttonFont1.setTag(num + 1);
				// Each button loads its typeface from the "fonts/" asset folder every time its
				// page is instantiated.
				buttonFont1.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num+1]));
				buttonFont1.setText(WorkSpace.fontFamilyNames[num+1]);
				buttonFont1.setOnClickListener(fontClickListener);
			}
			if(num + 2 < WorkSpace.fontNames.length){
				buttonFont2.setTag(num + 2);
				buttonFont2.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num+2]));
				buttonFont2.setText(WorkSpace.fontFamilyNames[num+2]);
				buttonFont2.setOnClickListener(fontClickListener);
			}
			if(num + 3 < WorkSpace.fontNames.length){
				buttonFont3.setTag(num + 3);
				buttonFont3.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num+3]));
				buttonFont3.setText(WorkSpace.fontFamilyNames[num+3]);
				buttonFont3.setOnClickListener(fontClickListener);
			}
			if(num + 4 < WorkSpace.fontNames.length){
				buttonFont4.setTag(num + 4);
				buttonFont4.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num+4]));
				buttonFont4.setText(WorkSpace.fontFamilyNames[num+4]);
				buttonFont4.setOnClickListener(fontClickListener);
			}
			if(num + 5 < WorkSpace.fontNames.length){
				buttonFont5.setTag(num + 5);
				buttonFont5.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"fonts/" + WorkSpace.fontNames[num+5]));
				buttonFont5.setText(WorkSpace.fontFamilyNames[num+5]);
				buttonFont5.setOnClickListener(fontClickListener);
			}
			
			container.addView(itemView);
			// The page view itself serves as the key object, which is why isViewFromObject
			// compares by identity.
			return itemView;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	OnClickListener tabClickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// The tag set in onCreateView picks the tab, from 0 to 4.
			int tabNum = (Integer)((ImageButton)v).getTag();
			setPadView(tabNum);
		}
	};
	
	@Override
	public void onPageScrollStateChanged(int arg0) { }
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) { }
	@Override
	public void onPageSelected(int arg0) { }
	@Override
	public void onStart() {
		super.onStart();
		// Skipped when WorkSpace.isKeyBoard is set. toggleSoftInput flips the keyboard's current
		// visibility rather than forcing it to show.
		if(!WorkSpace.isKeyBoard){
	        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	    	manager.toggleSoftInputFromWindow(edittextText.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Clears every tab's selection and hides every panel, then turns on the one chosen. Tab 0 has
	 * no panel; it only focuses the field. A value outside 0..4 leaves everything deselected,
	 * hidden and without keyboard.
	 */
	void setPadView(int tabNum) {
		imageButtonTextType.setSelected(false);
		imageButtonTextFont.setSelected(false);
		imageButtonTextColor.setSelected(false);
		imageButtonTextShadow.setSelected(false);
		imageButtonTextBg.setSelected(false);
		linearLayoutTextFont.setVisibility(View.GONE);
		linearLayoutTextColor.setVisibility(View.GONE);
		linearLayoutTextShadow.setVisibility(View.GONE);
		linearLayoutTextBg.setVisibility(View.GONE);

		// The keyboard is shown only for the typing tab and hidden for the others, so switching
		// tabs also dismisses it.
		WorkSpace.showSoftInput(getActivity(), edittextText, tabNum == 0);
		
		switch(tabNum){
			case 0:
				imageButtonTextType.setSelected(true);
				edittextText.requestFocus();
				break;
			case 1:
				imageButtonTextFont.setSelected(true);
				linearLayoutTextFont.setVisibility(View.VISIBLE);
				break;
			case 2:
				imageButtonTextColor.setSelected(true);
				linearLayoutTextColor.setVisibility(View.VISIBLE);
				break;
			case 3:
				imageButtonTextShadow.setSelected(true);
				linearLayoutTextShadow.setVisibility(View.VISIBLE);
				break;
			case 4:
				imageButtonTextBg.setSelected(true);
				linearLayoutTextBg.setVisibility(View.VISIBLE);
				break;
		}
	}
}
