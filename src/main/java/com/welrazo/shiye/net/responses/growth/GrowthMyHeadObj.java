/*
 * Field-less BaseItem whose only behavior is returning type code 2006.
 */
package com.welrazo.shiye.net.responses.growth;

import com.welrazo.shiye.beans.BaseItem;

public class GrowthMyHeadObj extends BaseItem {

    @Override
    public int baseType() {
        return 2006;
    }
}
