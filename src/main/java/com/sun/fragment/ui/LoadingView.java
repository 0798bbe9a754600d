/*
 * Loading indicator that inflates the loading layout into itself and drives the frame animation
 * used as its image's background; startLoading runs and shows it, stopLoading halts and hides it.
 */
package com.sun.fragment.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvelia.song.mobile.R;

public class LoadingView extends LinearLayout
{
	public LoadingView(Context context)
	{
		super(context);
		initView(context);
	}

	public LoadingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	private AnimationDrawable animation;
	private ImageView imageView;

	public void setDescription(String text, Boolean progress)
	{

	}

	public void startLoading()
	{
		animation.start();
		setVisibility(View.VISIBLE);
	}

	public void stopLoading()
	{
		animation.stop();
		// INVISIBLE rather than GONE keeps the view's space, so nearby views do not shift.
		setVisibility(View.INVISIBLE);
	}

	public void initView(Context context)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.loading, this);
		imageView = (ImageView) view.findViewById(R.id.loadingImageView);
		// Both constructors run this, so animation is set before start or stop use it.
		animation = (AnimationDrawable) imageView.getBackground();
	}
}
