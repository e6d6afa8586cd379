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
  public final PickerItem companyAddress;

  @NonNull
  public final InputItem companyDetailAddress;

  @NonNull
  public final InputItem companyEmail;

  @NonNull
  public final InputItem companyName;

  @NonNull
  public final InputItem companyPhone;

  @NonNull
  public final PhotoCardBinding photoItem1;

  @NonNull
  public final PhotoCardBinding photoItem2;

  @NonNull
  public final PhotoCardBinding photoItem3;

  @NonNull
  public final PhotoCardBinding photoItem4;

  /**
   * Only the fields declared above are stored; the other input items, pickerItem2 and the two
   * TextViews must be found again from rootView.
   */
  public FormBinding(@NonNull FrameLayout rootView, @NonNull PickerItem companyAddress,
      @NonNull InputItem companyDetailAddress, @NonNull InputItem companyEmail, @NonNull InputItem companyName,
      @NonNull InputItem companyPhone, @NonNull InputItem r3c2, @NonNull InputItem r5c1,
      @NonNull InputItem r5c2, @NonNull InputItem r6c1,
      @NonNull PhotoCardBinding photoItem1, @NonNull PhotoCardBinding photoItem2, @NonNull PhotoCardBinding photoItem3,
      @NonNull PhotoCardBinding photoItem4, @NonNull PickerItem pickerItem2,
      @NonNull TextView rootView1, @NonNull TextView rootView2) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyDetailAddress = companyDetailAddress;
    this.companyEmail = companyEmail;
    this.companyName = companyName;
    this.companyPhone = companyPhone;
    this.photoItem1 = photoItem1;
    this.photoItem2 = photoItem2;
    this.photoItem3 = photoItem3;
    this.photoItem4 = photoItem4;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

}
