/*
 * Callback contract reporting either a chosen text string or a packed ARGB color int.
 */
package dallavan.com.lidow.callback;

import android.support.annotation.ColorInt;

public interface PickerCallback {
  void onTextSelected(String text);

  void onColorSelected(@ColorInt int color);
}
