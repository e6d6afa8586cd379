/*
 * View binding for a form rooted in a FrameLayout. It holds a picker, four company input fields
 * and four photo cards, so screen code can reach them without calling findViewById. getRoot
 * returns the FrameLayout for use as the screen's content view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvalia.temanprima.appview.InputItem;
import com.belvalia.temanprima.appview.PickerItem;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

  /**
   * Of the two picker arguments, this holds the first one, pickerItem.
   */
  @NonNull
  public final PickerItem picker;

  @NonNull
  public final InputItem companyDetailAddress;

  @NonNull
  public final InputItem companyEmail;

  @NonNull
  public final InputItem companyName;

  @NonNull
  public final InputItem companyPhone;

  /**
   * The photo cards are nested bindings, each giving access to its own text and image. photoItem1
   * to photoItem4 map in order to firstCard through fourthCard.
   */
  @NonNull
  public final PhotoCardBinding firstCard;

  @NonNull
  public final PhotoCardBinding secondCard;

  @NonNull
  public final PhotoCardBinding thirdCard;

  @NonNull
  public final PhotoCardBinding fourthCard;

  /**
   * Only the fields declared above are stored; the other input items, pickerItem1 and the two
   * TextViews must be found again from rootView.
   */
  public FormBinding(@NonNull FrameLayout rootView, @NonNull PickerItem pickerItem,
      @NonNull InputItem companyDetailAddress, @NonNull InputItem companyEmail, @NonNull InputItem companyName,
      @NonNull InputItem companyPhone, @NonNull InputItem inputItem1, @NonNull InputItem inputItem2,
      @NonNull InputItem inputItem3, @NonNull InputItem inputItem4,
      @NonNull PhotoCardBinding photoItem1, @NonNull PhotoCardBinding photoItem2, @NonNull PhotoCardBinding photoItem3,
      @NonNull PhotoCardBinding photoItem4, @NonNull PickerItem pickerItem1,
      @NonNull TextView submit, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.picker = pickerItem;
    this.companyDetailAddress = companyDetailAddress;
    this.companyEmail = companyEmail;
    this.companyName = companyName;
    this.companyPhone = companyPhone;
    this.firstCard = photoItem1;
    this.secondCard = photoItem2;
    this.thirdCard = photoItem3;
    this.fourthCard = photoItem4;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

}
