/*
 * Callback interface that receives a color, passed as an int.
 */
package com.pelrizo.xx.view;

public interface OnColorChangedListener {
	void colorChanged(int color);
}
