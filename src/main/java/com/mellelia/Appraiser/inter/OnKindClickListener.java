/*
 * Click callback that hands over the TreasureType the user chose.
 */
package com.mellelia.Appraiser.inter;

import com.mellelia.Appraiser.bean.TreasureType;

/**
 * 点击某种宝物类别的回调.
 */
public interface OnKindClickListener {
    public void onClick(TreasureType value);

}
