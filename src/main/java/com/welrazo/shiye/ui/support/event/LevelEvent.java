/*
 * Stores one level integer, supplied by its only constructor.
 */
package com.welrazo.shiye.ui.support.event;

public class LevelEvent {
    private int level = 1;
    public LevelEvent(int level){
        this.level = level;
    }
}
