/*
 * Returns an empty placeholder drawable right away and fills it with a bitmap that Glide loads off
 * the UI thread. load creates a DrawableWrapper, starts a BitmapLoadTask with the TextView, and
 * returns the wrapper at once. doInBackground fetches the bitmap synchronously. onPostExecute runs
 * on the UI thread: it sizes the bitmap, stores it in the wrapper, and invalidates both the
 * wrapper and the TextView so the image appears.
 */
package com.brarifen.user.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** Async image loader for drawables shown in a TextView */

public class  AsyncDrawableLoader {

	private   Context context;
	private  TextView textView;
	/**
	 * Display height in pixels; the width is derived from the image's aspect ratio, and three
	 * times this value is the requested decode size.
	 */
	private  int size;

	public  AsyncDrawableLoader(TextView textView, Context context , int size){

		this.textView=textView;
		this.context=context;
		this.size=size;

	}

	/**
	 * Load drawable from given url
	 * @param url the given url
	 * @return Drawable instance that is filled in once the bitmap is loaded
	 */
	public   Drawable load(String url){

		// The wrapper is returned empty and draws nothing until applyBitmap sets its drawable.
		DrawableWrapper drawableWrapper = new DrawableWrapper();

		BitmapLoadTask bitmapLoadTask=new  BitmapLoadTask(context,url,drawableWrapper);
		bitmapLoadTask.execute(textView);


		return drawableWrapper;
	}




	/**
	 * One task per load call; the TextView is passed through execute and kept as the view to
	 * invalidate once the bitmap arrives.
	 */
	public  class  BitmapLoadTask extends AsyncTask<TextView,Integer,Bitmap>{

		private  TextView  target;
		private  Context  context;
		private  String url;
		private  DrawableWrapper drawableHolder;

		public BitmapLoadTask( Context context ,String url,DrawableWrapper drawableHolder) {
			this.context = context;
			this.url = url;
			this.drawableHolder=drawableHolder;
		}

		protected  Bitmap loadBitmap(TextView... targets) {

			//获取textview 实例
			this.target=targets[0];
			try {
				//通过 Glide 同步加载指定尺寸的位图
				Bitmap bitmap=(Bitmap) Glide.with(context).asBitmap().load(url).centerCrop().submit(size*3, size*3).get();
				return  bitmap;

			} catch (Exception e) {
				// Any load failure yields null; applyBitmap then throws inside its try block, so
				// the wrapper stays empty.
				return  null;
			}

		}

		protected  void applyBitmap(Bitmap resource) {

			try {

				// Width-to-height ratio: a 90x60 bitmap gives 1.5, so with size 20 the bounds
				// become 30x20 (height fixed, width following the ratio).
				float scale = resource.getWidth() *1.0f/ resource.getHeight();

				Drawable drawable = new BitmapDrawable(context.getResources(), resource);

				//背景框  按照新的比例显示
				drawable.setBounds(0, 0,  (int) (size * scale), size);

				//图标的边框 （注意将背景图的和实际显示调整成一样的）
				drawableHolder.setBounds(0, 0, (int) (size * scale) , size);


				// The drawable is stored before invalidating so that the redraw finds it; the
				// TextView invalidate makes the host view repaint.
				drawableHolder.drawable = drawable;
				drawableHolder.invalidateSelf();
				target.invalidate();


			}catch (Exception ex){

			}
		}


		@Override
		protected  Bitmap doInBackground(TextView... textViews) {
			//后台加载并获取到bitmap
			Bitmap bitmap=loadBitmap(textViews);
			return  bitmap;
		}

		@Override
		protected  void onPostExecute(Bitmap bitmap) {
			//加载结束后 设置到UI 界面
			applyBitmap(bitmap);
		}
	}

}
