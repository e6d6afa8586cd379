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
  public final PickerItem picker;

  @NonNull
  public final InputItem nameInput;

  @NonNull
  public final InputItem phoneInput;

  @NonNull
  public final InputItem emailInput;

  @NonNull
  public final InputItem addressInput;

  @NonNull
  public final PhotoCardBinding firstCard;

  @NonNull
  public final PhotoCardBinding secondCard;

  @NonNull
  public final PhotoCardBinding thirdCard;

  @NonNull
  public final PhotoCardBinding fourthCard;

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
    this.picker = pickerItem;
    this.nameInput = r1c2;
    this.phoneInput = r2c1;
    this.emailInput = r2c2;
    this.addressInput = r3c1;
    this.firstCard = r8c;
    this.secondCard = r8c2;
    this.thirdCard = r8c3;
    this.fourthCard = r8c4;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

}
