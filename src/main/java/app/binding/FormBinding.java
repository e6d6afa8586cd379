package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;

/**
 * Form screen binding; the photo cards are nested bindings, each with its own rootView.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

  @NonNull
  public final PickerItem pickerItem;

  @NonNull
  public final InputItem r1c2;

  @NonNull
  public final InputItem r2c1;

  @NonNull
  public final InputItem r2c2;

  @NonNull
  public final InputItem r3c1;

  @NonNull
  public final PhotoCardBinding r8c;

  @NonNull
  public final PhotoCardBinding r8c2;

  @NonNull
  public final PhotoCardBinding r8c3;

  @NonNull
  public final PhotoCardBinding r8c4;

  /**
   * Only the fields declared above are stored; the other input items, pickerItem2 and the two
   * TextViews must be found again from rootView.
   */
  public FormBinding(@NonNull FrameLayout rootView, @NonNull PickerItem pickerItem,
      @NonNull InputItem r1c2, @NonNull InputItem r2c1, @NonNull InputItem r2c2,
      @NonNull InputItem r3c1, @NonNull InputItem r3c2, @NonNull InputItem r5c1,
      @NonNull InputItem r5c2, @NonNull InputItem r6c1,
      @NonNull PhotoCardBinding r8c, @NonNull PhotoCardBinding r8c2, @NonNull PhotoCardBinding r8c3,
      @NonNull PhotoCardBinding r8c4, @NonNull PickerItem pickerItem2,
      @NonNull TextView rootView1, @NonNull TextView rootView2) {
    this.rootView = rootView;
    this.pickerItem = pickerItem;
    this.r1c2 = r1c2;
    this.r2c1 = r2c1;
    this.r2c2 = r2c2;
    this.r3c1 = r3c1;
    this.r8c = r8c;
    this.r8c2 = r8c2;
    this.r8c3 = r8c3;
    this.r8c4 = r8c4;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

}
