/*
 * Builds and removes the temporary editing panels of a photo editor screen: operation strips,
 * operation grids, option lists, slider panels driven by a spinner, a text banner, and the color
 * and text dialogs. Most show methods build a view, add it to one of the host containers
 * (operationsLl, centerRl or menusLl), store it in curTempView and slide it up. dismissViewModal
 * later slides that one view down and detaches it. User choices come back through empty protected
 * hooks such as onOperationClick, onConfigClick, onProgressChanged and onTextAdded, which
 * subclasses override. The caller must assign the containers, curOps and curOpIndex before showing
 * anything, because the constructor leaves them unset.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.pattern.IPattern;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.sticker.ISticker;

import java.util.Arrays;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Helper class to manage UI
 */
public class UIHelper {

	/**
	 * Operation type codes stored in curOpType. Within this class only OP_TYPE_EFFECT is tested,
	 * in createOperationView, to decide whether the half-effect toggle is added.
	 */
	public static final int OP_TYPE_EMPTY = 0;
	public static final int OP_TYPE_EFFECT = 1;
	public static final int OP_TYPE_FRAME = 2;
	public static final int OP_TYPE_RESOLUTION = 3;
	public static final int OP_TYPE_ADJUST = 4;
	public static final int OP_TYPE_TEXT = 5;
	public static final int OP_TYPE_COLOR = 6;
	public static final int OP_TYPE_PATTERN = 7;
	public static final int OP_TYPE_MENU = 8;
	public static final int OP_TYPE_STICKER = 9;

	/**
	 * The one panel that dismissViewModal can remove. Each show method overwrites it, so a panel
	 * still attached when another is shown can no longer be reached through this field.
	 */
	protected View curTempView;
	/**
	 * A single drawable instance, with an orange fill and a 10 px white stroke, used as the
	 * background of every panel built here.
	 */
	protected GradientDrawable operationViewBg;
	protected LinearLayout.LayoutParams hLayoutParams;

	/**
	 * enableHalfEffect decides whether the toggle button appears at all; halfEffect holds the
	 * toggle's current state and flips on each click.
	 */
	protected boolean enableHalfEffect;

	protected ArrayAdapter cfgArrayAdapter;
	protected LinearLayout operationsView;
	protected BaseAdapter gridAdapter;
	protected GridView opsGv;

	/**
	 * curOpIndex is the position highlighted in both the strip (updateSelectedOp) and the grid
	 * (getView); nothing here bounds it to the size of curOps.
	 */
	protected int curOpType;
	protected int curOpIndex;
	protected int menuBgColor;

	protected String[] cameraMenuNames;

	/**
	 * Raw list of IOperation items read by the strip builder, the grid adapter and
	 * updateSelectedOp. updateSelectedOp does not null-check it once a strip exists.
	 */
	protected List curOps;
	protected boolean halfEffect;
	/**
	 * One seek bar value per spinner entry, stored as value × 100. selectedSpinIndex chooses which
	 * entry the bar currently edits.
	 */
	protected int[] spinValues;
	protected int selectedSpinIndex;
	protected EditorBaseActivityHolder activity;
	protected HorizontalScrollView operationsScrollView;
	protected ViewGroup centerRl;
	protected ViewGroup operationsLl;
	protected ViewGroup menusLl;

    /**
     * Target size handed to ImageLoader for remote thumbnails in the strip.
     */
    ImageSize imageSize = new ImageSize(140, 140);

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            current activity
	 * */
	public UIHelper(EditorBaseActivityHolder activity) {
		// Builds the shared background and the full-width, wrap-height params reused for strips;
		// it touches no container views.
		this.activity = activity;
		this.operationViewBg = new GradientDrawable();
		operationViewBg.setColor(activity.getResources().getColor(
				R.color.myorange));
		operationViewBg.setStroke(10, activity.getResources().getColor(
				R.color.white));
		this.hLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * textSize is passed to the one-argument setTextSize, so it is read as scaled pixels;
	 * paddingSize is raw pixels.
	 */
	protected int textSize = 32;
	protected int paddingSize = 10;

	protected void onTextAdded(String text) {
	}

	/**
	 * Default start offset is 500 px below the final position.
	 */
	public void showAnimation(View v) {
		showAnimation(v, 500f);
	}

	/**
	 * Shifts the view down first and then animates it back to 0 over 300 ms, so it appears to
	 * slide up; a null view is ignored.
	 */
	public void showAnimation(View v, float translateY) {
		if (v != null) {
			v.setTranslationY(translateY);
			v.animate().setDuration(300).translationY(0);
		}
	}

	/**
	 * Adds a full-size white monospace banner to operationsLl and makes it the current panel.
	 */
	protected void showText(String text) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setTextSize(textSize);
		tv.setPadding(paddingSize, 2 * paddingSize, paddingSize,
				2 * paddingSize);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.MONOSPACE);

		tv.setTextColor(Color.WHITE);

		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		tv.setBackgroundDrawable(operationViewBg);
		// This local copy hides the field, so the second setPadding always uses 10 and overrides
		// the first, leaving a bottom padding of 10 instead of 20.
		int paddingSize = 10;
		tv.setPadding(paddingSize, 2 * paddingSize, paddingSize, paddingSize);

		operationsLl.addView(tv, params);
		curTempView = tv;

		showAnimation(curTempView);

	}

	private ImageButton createEffectIB() {
		final ImageButton ib = new ImageButton(activity);
		// Converts 45 dp to pixels and rounds; for example, density 2.0 gives (int) 90.5 = 90 px.
		final int iconSize = (int) (activity.getResources()
				.getDisplayMetrics().density * 45 + 0.5f);

		ib.setBackgroundDrawable(null);
		ib.setImageBitmap(Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(
						activity.getResources(),
						halfEffect ? R.drawable.effect_half
								: R.drawable.effect_full), iconSize, iconSize,
				true));
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The state flips first so the icon reloaded below and the value passed to
				// onHalfEffectChange both show the new mode.
				halfEffect = !halfEffect;

				Bitmap b = Bitmap.createScaledBitmap(
						BitmapFactory.decodeResource(activity.getResources(),
								halfEffect ? R.drawable.effect_half
										: R.drawable.effect_full), iconSize,
						iconSize, true);

				ib.setImageBitmap(b);
				onHalfEffectChange(halfEffect);
			}
		});

		return ib;
	}

	protected void onHalfEffectChange(boolean isHalf) {
	}

	protected void onMenuClick(int index) {
	}

	protected int getMenuBgColor() {
		return 0xF0FF4900;
	}

	protected void onOperationClick(int index) {
	}

	/**
	 * Strip items carry their list position as their view id (set in createOperationListView), so
	 * getId() is the operation index.
	 */
	protected View.OnClickListener onOperationClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// item views use their position as id
			onOperationClick(v.getId());
		}
	};

	protected void onConfigClick(int pos) {

	}

	private AdapterView.OnItemClickListener onConfigClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView adapterView, View view, int position, long id) {
			onConfigClick(position);
		}
	};
	/**
	 * Grid clicks report the adapter position, which is the same index into curOps that strip
	 * clicks report.
	 */
	private android.widget.AdapterView.OnItemClickListener onOperationGridClickListener = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(android.widget.AdapterView adapterView,
				View view, int position, long id) {
			onOperationClick(position);
		}
	};

	/**
	 * Returns true if a modal view was shown and is being dismissed
	 **/
	public boolean dismissViewModal() {
		return dismissViewModal(null);
	}

	public boolean dismissViewModal(AnimatorListenerAdapter listener) {
		return dismissViewModal(listener, 200);
	}

	/**
	 * Returns true only when a panel was tracked. The listener fires exactly once on every path:
	 * with null straight away when duration is 0, when nothing is tracked or when the view has no
	 * parent, or with the real Animator after the 500 px slide-down ends. Listeners must therefore
	 * accept a null argument.
	 */
	public boolean dismissViewModal(final AnimatorListenerAdapter listener,
			int duration) {
		if (curTempView != null) {

			final ViewGroup vGroup = (ViewGroup) curTempView.getParent();

			if (vGroup != null) {
				if (duration == 0) {
					vGroup.removeView(curTempView);
					curTempView = null;
					if (listener != null)
						listener.onAnimationEnd(null);
				} else {
					// The view is detached and the field cleared only inside the end callback, so
					// curTempView still points at this view while the animation runs.
					curTempView
							.animate()
							.setDuration(duration)
							.translationY(500)
							.setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									vGroup.removeView(curTempView);
									curTempView = null;
									if (listener != null)
										listener.onAnimationEnd(animation);
								}
							});
				}
			} else {
				// A tracked view that is no longer attached is simply forgotten.
				if (listener != null)
					listener.onAnimationEnd(null);
				curTempView = null;
			}

			return true;
		}
		if (listener != null)
			listener.onAnimationEnd(null);
		return false;
	}

	protected void onColorChanged(int newColor) {

	}

	protected void showColorPickDialog(int color) {
		showColorPickDialog(color, false);
	}

	protected void showColorPickDialog(int color, boolean supportAlpha) {
		// Only OK reaches onColorChanged; cancelling leaves everything unchanged.
		AmbilWarnaDialog colorPickDialog = new AmbilWarnaDialog(activity,
				color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						onColorChanged(color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});
		colorPickDialog.show();
	}

	/**
	 * Convenience form: the list is centered in centerRl and its rows show radio marks.
	 */
	protected void showConfigList(List cfgs, String defaultvalue, String title) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		showConfigList(cfgs, defaultvalue, title, true, params);
	}

	/**
	 * Inflates the options panel into centerRl, tracks it as the current panel and fills its list
	 * from cfgs, with a click on any row forwarded to onConfigClick.
	 */
	protected void showConfigList(List cfgs, String defaultvalue, String title,
			boolean isOptionSelection, RelativeLayout.LayoutParams params) {
		View v = activity.getLayoutInflater().inflate(
				R.layout.part_list_options, null);

		centerRl.addView(v, params);
		curTempView = v;
		showAnimation(curTempView);

		TextView tvTitle = (TextView) v.findViewById(R.id.options_title_tv);

		// A null or empty title hides the title view entirely.
		if (title != null && !"".equals(title)) {
			tvTitle.setText(title);
			tvTitle.setTextColor(Color.WHITE);
		} else {
			tvTitle.setVisibility(View.GONE);
		}

		// Picks radio-style rows or plain text rows. The list is set to single-choice mode either
		// way, so only the row layout changes.
		int resId = (isOptionSelection ? android.R.layout.simple_list_item_single_choice
				: android.R.layout.simple_list_item_1);

		cfgArrayAdapter = (new ArrayAdapter<String>(activity, resId, cfgs));

		int pos = 0;

		ListView lv = (ListView) v.findViewById(R.id.options_lv);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setOnItemClickListener(onConfigClickListener);
		lv.setAdapter(cfgArrayAdapter);

		// pos stays 0 when defaultvalue is null, so the first row is checked. When defaultvalue is
		// not found in cfgs, indexOf gives -1.
		if (defaultvalue != null)
			pos = cfgs.indexOf(defaultvalue);

		lv.setItemChecked(pos, true);
	}

	/**
	 * Records the type, builds the strip and adds it with full-width params, sliding it up from
	 * 200 px instead of the default 500 px.
	 */
	protected void showOperationList(int opType) {
		curOpType = opType;
		// The order matters: createOperationListView assigns operationsScrollView, and
		// createOperationView reads that field when it adds the half-effect wrapper.
		View v = createOperationView(createOperationListView(onOperationClickListener));

		operationsLl.addView(v, this.hLayoutParams);
		curTempView = v;
		showAnimation(curTempView, 200.f);
	}

	/**
	 * Replaces whatever menusLl held with a fresh strip. It is not stored in curTempView, so
	 * dismissViewModal never removes it.
	 */
	protected void showMenuList() {
		// Building the menu strip overwrites operationsView and operationsScrollView, so later
		// updateSelectedOp calls act on this strip.
		View v = createOperationListView(onMenuClickListener);

		menusLl.setBackgroundColor(activity.getResources().getColor(
				R.color.myorange));
		menusLl.removeAllViews();
		menusLl.addView(v, this.hLayoutParams);
	}

	private View.OnClickListener onMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onMenuClick(v.getId());
		}
	};

	/**
	 * Builds a horizontally scrolling row with one inflated item per operation in curOps. Each
	 * item gets an equal share of the width (width 0, weight 1, together with fillViewport), its
	 * index as its id and the given click listener.
	 */
	protected View createOperationListView(View.OnClickListener listener) {

		operationsScrollView = new HorizontalScrollView(activity);
		operationsScrollView.setFillViewport(true);

		operationsView = new LinearLayout(activity);
		operationsView.setLayoutParams(this.hLayoutParams);
		operationsView.setGravity(Gravity.CENTER);

		operationsScrollView.addView(operationsView);

		if (curOps != null)
			for (int i = 0; i < curOps.size(); ++i) {
				final LinearLayout itemLayout = (LinearLayout) ((LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.part_operation, null);

				itemLayout.setLayoutParams(new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

				operationsView.addView(itemLayout);

				final IOperation op = (IOperation) curOps.get(i);

				ImageView iv = (ImageView) itemLayout
						.findViewById(R.id.operation_iv);
				// Image source rules: patterns read from assets with argument 4; stickers and
				// other items load through ImageLoader when the path contains "http" and from
				// assets otherwise, with stickers read using argument 2.
				if (op.getThumbPath() != null) {
					if (op instanceof IPattern) {
						iv.setImageBitmap(AppUtils.getInstantce()
								.readAssetBitmap(op.getThumbPath(), 4));
					} else if (op instanceof ISticker) {
						if (op.getThumbPath().contains("http")) {
                            ImageLoader.getInstance().displayImage(op.getThumbPath(), iv, imageSize);
						} else {
                            iv.setImageBitmap(AppUtils.getInstantce()
                                    .readAssetBitmap(op.getThumbPath(), 2));
                        }

                        // Every sticker is also passed to displayImage with its full path,
                        // targeting the same ImageView that received its thumbnail.
                        ImageLoader.getInstance().displayImage(op.getFullPath(), iv, imageSize);
                    } else {
                        if (op.getThumbPath().contains("http")) {
                            ImageLoader.getInstance().displayImage(op.getThumbPath(), iv, imageSize);
                        } else {
                            iv.setImageBitmap(AppUtils.getInstantce()
                                    .readAssetBitmap(op.getThumbPath()));
                        }
                    }
				} else {
					// Items with no thumbnail path supply a bitmap directly.
					iv.setImageBitmap(op.getThumb());
				}

				final TextView tv = (TextView) itemLayout
						.findViewById(R.id.operation_tv);
				tv.setText(op.getName());

				itemLayout.setId(i);
				itemLayout.setOnClickListener(listener);

			}

		// Posted so that it runs after layout, once child positions exist for updateSelectedOp to
		// scroll to.
		operationsScrollView.post(new Runnable() {
			@Override
			public void run() {
				updateSelectedOp(true);
			}
		});

		return operationsScrollView;
	}

	/**
	 * For an effect panel with the half effect enabled, puts the toggle button and the scroll view
	 * side by side in a centered row (gravity 17 is Gravity.CENTER). Either result gets the shared
	 * background and 10/20/10/10 padding.
	 */
	protected View createOperationView(View childV) {
		View resultV = childV;
		if (this.curOpType == OP_TYPE_EFFECT && enableHalfEffect) {

			LinearLayout layout = new LinearLayout(activity);
			layout.setGravity(17);
			layout.setOrientation(LinearLayout.HORIZONTAL);

			ImageButton ib = createEffectIB();
			layout.addView(ib);

			layout.addView(operationsScrollView,
					this.hLayoutParams);

			resultV = layout;

		}

		resultV.setBackgroundDrawable(operationViewBg);
		resultV.setPadding(10, 20, 10, 10);

		return resultV;
	}

	// Use by some views that work just like a grid view with scrolling support
	protected void showOperationGrid(int opType) {

		this.curOpType = opType;
		View childV = activity.getLayoutInflater().inflate(
				R.layout.part_grid_operations, null);
		childV.setBackgroundDrawable(operationViewBg);
		childV.setPadding(10, 20, 10, 10);
		this.opsGv = (GridView) childV.findViewById(R.id.ops_gv);

		if (gridAdapter == null) {
			gridAdapter = new BaseAdapter() {

				@Override
				public int getCount() {
					return curOps == null ? 0 : curOps.size();
				}

				@Override
				public Object getItem(int i) {
					return null;
				}

				@Override
				public long getItemId(int i) {
					return i;
				}

				@Override
				public View getView(int i, View v, ViewGroup viewGroup) {

					if (v == null)
						v = ((LayoutInflater) activity
								.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
								.inflate(R.layout.part_operation, null);

					// Clamps a position past the end to the last item; for example, with 3 items,
					// i = 5 becomes 2. Position 0 is never clamped.
					if (i > 0 && i >= curOps.size()) {
						i = curOps.size() - 1;
					}

					IOperation op = (IOperation) curOps.get(i);

					ImageView iv = (ImageView) v
							.findViewById(R.id.operation_iv);
					if (op.getThumbPath() != null) {
						if (op.getThumbPath().contains("http"))
							ImageLoader.getInstance().displayImage(
									op.getThumbPath(), iv);
						else
							iv.setImageBitmap(AppUtils.getInstantce()
									.readAssetBitmap(op.getThumbPath()));
					} else {
						iv.setImageBitmap(op.getThumb());
					}

					TextView tv = (TextView) v
							.findViewById(R.id.operation_tv);

					tv.setText(op.getName());

					// Highlight currently selected OP
					if (i == curOpIndex) {
						// getMenuBgColor() is passed to getColor here as a resource id.
						iv.setBackgroundColor(activity.getResources().getColor(
								getMenuBgColor()));
					} else {
						iv.setBackgroundColor(Color.TRANSPARENT);
					}

					return v;
				}

			};
		}

		opsGv.setAdapter(gridAdapter);
		// Scrolls the grid so the selected item is visible when the panel opens.
		opsGv.setSelection(curOpIndex);
		opsGv.setOnItemClickListener(onOperationGridClickListener);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 500);

		operationsLl.addView(childV, params);
		curTempView = childV;

		showAnimation(curTempView);

	}

	// Use when need to adjust some values i.e. Brightness, Contrast, Saturate...
	protected void showOperationSb(int opType, int spinArrayId,
			float[] defaultValue) {

		curOpType = opType;
		View childV = createOperationRangeView(spinArrayId, defaultValue);
		childV.setBackgroundDrawable(operationViewBg);
		childV.setPadding(10, 20, 10, 10);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		operationsLl.addView(childV, params);
		curTempView = childV;

		showAnimation(curTempView);

		// Resets the edited entry to the first one, which matches the initial progress the seek
		// bar was given (spinValues[0]).
		selectedSpinIndex = 0;
	}

	protected void onSpinItemSelected(int index) {

	}

	protected void onProgressChanged(float progress) {
	}

	/**
	 * Inflates a view with a spinner of the given array and a seek bar for its values
	 * */
	private View createOperationRangeView(int spinArrayId, float[] valueRange) {
		View v = activity.getLayoutInflater().inflate(
				R.layout.part_operations_range, null);

		spinValues = new int[valueRange.length];
		// Scales each value by 100 and truncates; for example, 0.5 becomes 50 and 1.257 becomes
		// 125.
		for (int i = 0; i < spinValues.length; ++i)
			spinValues[i] = (int) (100 * valueRange[i]);

		final SeekBar sb = (SeekBar) v.findViewById(R.id.operation_sb);
		sb.setProgress(spinValues[0]);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar sb, int i, boolean bln) {
				// Stores the raw progress for the active entry and reports it divided by 100; for
				// example, progress 75 is reported as 0.75.
				spinValues[selectedSpinIndex] = (i);
				UIHelper.this.onProgressChanged(i / 100.f);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		sb.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// While the bar is pressed or dragged, the parent is told not to intercept touches
				// so the drag is not taken over. Returning false lets the SeekBar still handle the
				// event.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
						|| motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					operationsLl.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});

		Spinner spin = (Spinner) v.findViewById(R.id.operation_names_spin);
		ArrayAdapter<CharSequence> spinAdapter = ArrayAdapter
				.createFromResource(activity, spinArrayId,
						android.R.layout.simple_spinner_item);
		spinAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(spinAdapter);
		spin.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				// The index is updated before setProgress, so the progress callback that
				// setProgress can trigger writes into the newly selected entry rather than the old
				// one.
				selectedSpinIndex = i;
				// Config sb
				sb.setProgress(spinValues[selectedSpinIndex]);
				onSpinItemSelected(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		return v;
	}

	/**
	 * Posts to the UI thread, so it can be called from worker threads; the same holds for
	 * hideBusyLayer.
	 */
	protected void showBusyLayer() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(
						View.VISIBLE);
			}
		});
	}

	protected void hideBusyLayer() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Lists cameraMenuNames as plain rows anchored to the bottom center of centerRl. The empty
	 * default only has an entry to check if one of the names is empty.
	 */
	protected void showConfigMenu(int opType) {
		curOpType = opType;

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		showConfigList(Arrays.asList(cameraMenuNames), "",
				activity.getString(R.string.title_menu), false, params);
	}

	/**
	 * Clears the background of every strip item, then highlights the item at curOpIndex. When
	 * scrollTo is set, it centers that item against the display width: x = left − (screenWidth −
	 * itemWidth) / 2; for example, 600 − (1080 − 120) / 2 = 120.
	 */
	protected void updateSelectedOp(boolean scrollTo) {
		if (operationsView != null) {
			for (int i = 0; i < curOps.size(); ++i) {
				View child = operationsView.getChildAt(i);
				if (child != null) {
					child.setBackgroundColor(Color.TRANSPARENT);
				}

			}

			View child = operationsView.getChildAt(curOpIndex);
			if (child != null) {

				if (scrollTo) {
					int x = child.getLeft();
					int y = child.getTop();

					Display display = activity.getWindowManager()
							.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					x = x - (size.x - child.getWidth()) / 2;

					operationsScrollView.scrollTo(x, y);
				}

				// Highlight currently selected OP
				child.setBackgroundColor(activity.getResources().getColor(
						getMenuBgColor()));
			}
		}

		// The grid highlight is recomputed in getView, so it only needs a data refresh.
		if (gridAdapter != null && opsGv != null) {
			gridAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows a dialog with a text box prefilled with s. OK with non-empty text calls onTextAdded;
	 * empty text and Cancel do nothing.
	 */
	protected void showTextDialog(String s) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setTitle(activity.getString(R.string.dialog_title_text));

		// Set an EditText view to get user input
		final EditText input = new EditText(activity);
		input.setText(s);
		alert.setView(input);

		alert.setPositiveButton(activity.getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String value = input.getText().toString();
						if (value != null && !"".equals(value)) {
							onTextAdded(value);
						}
					}
				});

		alert.setNegativeButton(activity.getString(android.R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}
}
