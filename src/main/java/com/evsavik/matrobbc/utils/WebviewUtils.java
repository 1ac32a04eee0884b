/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evsavik.matrobbc.utils;

class WebviewUtils {
}
