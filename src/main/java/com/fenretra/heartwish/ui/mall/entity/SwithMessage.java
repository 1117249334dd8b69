/*
 * Holds boolean flags named zero through four, two delete flags, a position and a code, so one
 * object can report several switch states together. Every field is private with a plain getter and
 * setter and no checks. The booleans start false and the ints start at 0 until set.
 */
package com.fenretra.heartwish.ui.mall.entity;

public class SwithMessage {
    private boolean one;
    private boolean four;
    private boolean two;
    private boolean threeDelete;
    private boolean zeroDelete;
    private boolean zero;
    private boolean three;
    /**
     * Position and code both default to 0, and a reader cannot tell that default apart from a 0
     * that was set on purpose.
     */
    private int position;
    private int code;
    private boolean OneDelete;

    public boolean isOne() {
        return one;
    }

    public void setOne(boolean one) {
        this.one = one;
    }

    public boolean isFour() {
        return four;
    }

    public void setFour(boolean four) {
        this.four = four;
    }

    public boolean isTwo() {
        return two;
    }

    public void setTwo(boolean two) {
        this.two = two;
    }

    public boolean isThreeDelete() {
        return threeDelete;
    }

    public void setThreeDelete(boolean threeDelete) {
        this.threeDelete = threeDelete;
    }

    public boolean isZeroDelete() {
        return zeroDelete;
    }

    public void setZeroDelete(boolean zeroDelete) {
        this.zeroDelete = zeroDelete;
    }

    public boolean isZero() {
        return zero;
    }

    public void setZero(boolean zero) {
        this.zero = zero;
    }

    public boolean isThree() {
        return three;
    }

    public void setThree(boolean three) {
        this.three = three;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
