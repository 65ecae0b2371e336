/*
 * Declares an empty class with no members or behavior.
 */
package com.android.app_base.util

class ViewAnimUtil
