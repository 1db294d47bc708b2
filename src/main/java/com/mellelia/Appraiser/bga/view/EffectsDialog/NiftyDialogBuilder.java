/*
 * A Dialog inflated from nifty_dialog_layout and configured through chained with... calls, each of
 * which sets one view property and returns the same dialog. getInstance always builds a new
 * dialog, since the constructor is private and nothing is cached. Colour setters take resource ids
 * and resolve them through color. show displays the dialog and then, if an effect was chosen, runs
 * its animation on the whole layout for duration ms.
 */
package com.mellelia.Appraiser.bga.view.EffectsDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;

/**
 * 链式配置的提示对话框：图标、标题、分隔线、内容和一到两个按钮。颜色参数都是颜色资源id。
 */
public class NiftyDialogBuilder extends Dialog {
	private View mainView;
	private LinearLayout topView;
	private ImageView icon;
	private TextView title;
	private View divider;
	private TextView message;
	private Button button1;
	private Button button2;
	private View vLine;
	private Effectstype effect;
	/**
	 * Animation length in milliseconds handed to the effect; it stays 500 unless withDuration
	 * changes it.
	 */
	private int duration = 500;

	public static NiftyDialogBuilder getInstance(Context context) {
		return new NiftyDialogBuilder(context);
	}

	private NiftyDialogBuilder(Context context) {
		super(context, R.style.custom_dialog_style);
		// Inflated with no parent and then installed as the whole content, so the fields below all
		// point into this one view tree.
		mainView = LayoutInflater.from(context).inflate(R.layout.nifty_dialog_layout, null);
		topView = (LinearLayout) mainView.findViewById(R.id.nifty_top);
		icon = (ImageView) mainView.findViewById(R.id.nifty_icon);
		title = (TextView) mainView.findViewById(R.id.nifty_title);
		divider = mainView.findViewById(R.id.nifty_divider);
		message = (TextView) mainView.findViewById(R.id.nifty_message);
		button1 = (Button) mainView.findViewById(R.id.nifty_button1);
		button2 = (Button) mainView.findViewById(R.id.nifty_button2);
		vLine = mainView.findViewById(R.id.nifty_vline);
		setContentView(mainView);
	}

	private int color(int resId) {
		// Resources.getColor turns the resource id into an ARGB int. A raw colour value passed
		// instead of an id throws Resources.NotFoundException.
		return getContext().getResources().getColor(resId);
	}

	public NiftyDialogBuilder withTitle(CharSequence text) {
		title.setText(text);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(int colorId) {
		title.setTextColor(color(colorId));
		return this;
	}

	public NiftyDialogBuilder withDividerColor(int colorId) {
		divider.setBackgroundColor(color(colorId));
		return this;
	}

	public NiftyDialogBuilder withMessage(CharSequence text) {
		message.setText(text);
		return this;
	}

	public NiftyDialogBuilder withMessageColor(int colorId) {
		message.setTextColor(color(colorId));
		return this;
	}

	public NiftyDialogBuilder withMessageGravity(int gravity) {
		message.setGravity(gravity);
		return this;
	}

	public NiftyDialogBuilder withDialogColor(int colorId) {
		mainView.setBackgroundColor(color(colorId));
		return this;
	}

	public NiftyDialogBuilder withTopViewGravity(int gravity) {
		topView.setGravity(gravity);
		return this;
	}

	public NiftyDialogBuilder withIcon(int drawableId) {
		// The icon is made visible whenever one is set; nothing here hides it again.
		icon.setVisibility(View.VISIBLE);
		icon.setImageResource(drawableId);
		return this;
	}

	public NiftyDialogBuilder isCancelable(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder withDuration(int duration) {
		this.duration = duration;
		return this;
	}

	public NiftyDialogBuilder withEffect(Effectstype type) {
		effect = type;
		return this;
	}

	public NiftyDialogBuilder withVLineVisible() {
		vLine.setVisibility(View.VISIBLE);
		return this;
	}

	public NiftyDialogBuilder withVLineGone() {
		vLine.setVisibility(View.GONE);
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		button1.setText(text);
		return this;
	}

	/**
	 * Resolves the string resource itself; unlike withButton2Text, this does not change the
	 * button's visibility.
	 */
	public NiftyDialogBuilder withButton1Text(int textId) {
		button1.setText(textId);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		// Setting the second button's text is also what makes that button visible. The int
		// overload resolves the string and comes through here.
		button2.setVisibility(View.VISIBLE);
		button2.setText(text);
		return this;
	}

	public NiftyDialogBuilder withButton2Text(int textId) {
		return withButton2Text(getContext().getText(textId));
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		button1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		button2.setOnClickListener(click);
		return this;
	}

	@Override
	public void show() {
		super.show();
		// Without withEffect the dialog appears with no animation. The animation starts only after
		// super.show has displayed the dialog.
		if (effect != null) {
			mainView.startAnimation(effect.getAnimation(duration));
		}
	}
}
