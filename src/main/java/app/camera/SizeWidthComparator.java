/*
 * Orders Camera.Size objects by width alone, ascending, with equal widths comparing equal. It uses
 * a raw Comparator, so a non-Size element throws ClassCastException.
 */
package app.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class SizeWidthComparator implements Comparator {

    public static final SizeWidthComparator INSTANCE = new SizeWidthComparator();

    @Override
    public final int compare(Object first, Object second) {
        Camera.Size firstSize = (Camera.Size) first;
        Camera.Size secondSize = (Camera.Size) second;
        int firstWidth = firstSize.width;
        int secondWidth = secondSize.width;
        return firstWidth == secondWidth ? 0 : (firstWidth > secondWidth ? 1 : -1);
    }
}
