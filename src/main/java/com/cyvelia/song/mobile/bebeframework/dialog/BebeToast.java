/*
 * Toast that shows centred on screen with an inflated custom layout; both setText overloads write
 * into that layout's TextView.
 */
package com.cyvelia.song.mobile.bebeframework.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;

public class BebeToast extends Toast{
	private Context context;
	private TextView textView;

	public BebeToast(Context context) {
		super(context);
		this.context = context;
		initView();
		setGravity(Gravity.CENTER, 0, 0);
	}
	
	private void initView(){
		View view = LayoutInflater.from(context).inflate(R.layout.bebe_toast_ext_layout, null);
		textView = (TextView) view.findViewById(R.id.bebe_toast);
		// The base Toast setText works only on toasts built by makeText, so text goes through
		// textView instead.
		super.setView(view);
	}

	@Override
	public void setText(int resId) {
		textView.setText(resId);
	}

	@Override
	public void setText(CharSequence s) {
		textView.setText(s);
	}
}
