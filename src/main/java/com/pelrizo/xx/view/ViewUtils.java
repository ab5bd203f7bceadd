/*
 * Declares the empty class ViewUtils, which has no fields or methods.
 */
package com.pelrizo.xx.view;

public class ViewUtils {
	
}
