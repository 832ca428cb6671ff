/*
 * Labels, icon and typeface that a pull-to-refresh loading header accepts: one label each for the
 * pull, release and refreshing states, plus a last-updated line.
 */
package com.talnetor.djl.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	public void setPullLabel(CharSequence pullLabel);
	public void setRefreshingLabel(CharSequence refreshingLabel);
	public void setReleaseLabel(CharSequence releaseLabel);
	public void setLoadingDrawable(Drawable imageDrawable);
	public void setLastUpdatedLabel(CharSequence label);
	public void setTextTypeface(Typeface font);
}
