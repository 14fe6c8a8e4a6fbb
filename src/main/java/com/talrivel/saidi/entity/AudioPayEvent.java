/*
 * Carries one int, isNeedBuy, which the constructor sets and no setter changes.
 */
package com.talrivel.saidi.entity;

public class AudioPayEvent {
    private int isNeedBuy;
    public AudioPayEvent(int isNeedBuy){
        this.isNeedBuy=isNeedBuy;
    }

    public int getIsNeedBuy() {
        return isNeedBuy;
    }
}
