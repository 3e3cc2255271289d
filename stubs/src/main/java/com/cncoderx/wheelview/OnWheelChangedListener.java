// Stands in for cncoderx WheelView's OnWheelChangedListener.
package com.cncoderx.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldIndex, int newIndex);
}
