package com.welrazo.shiye.beans;

/**
 * A row of a list adapter. baseType() is the RecyclerView view type of the row, so every subclass
 * answers its own code (1003 is the empty row).
 */
public abstract class BaseItem {

    public abstract int baseType();
}
