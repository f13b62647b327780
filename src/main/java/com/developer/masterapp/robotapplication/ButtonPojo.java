/*
 * Keeps thirteen strings in static fields, each with a static getter and setter, so there is one
 * copy per process rather than one per object. A value set by one caller is what every later
 * caller reads until it is set again. Nothing ties the fields to each other or to storage: each
 * reads as null until its setter has run, and nothing here loads, saves or checks the values.
 */
package com.developer.masterapp.robotapplication;

/**
 * The values that CommandActivity loads from the preferences before it shows them in its fields.
 */
public class ButtonPojo {
    /**
     * Five of the thirteen values. Being static, they outlive any activity that sets them and are
     * shared by all code in the process.
     */
    private static String cmdBtnUp, cmdBtnDown, cmdBtnLeft, cmdBtnRight, cmdBtnStop;
    /**
     * Four more values, kept apart from the cmd-prefixed ones. Each getter returns exactly what
     * its setter was last given.
     */
    private static String btnTopLeft, btnTopRight, btnBottomLeft, btnBottomRight;
    private static String cmdBtnTopLeft, cmdBtnTopRight, cmdBtnBottomLeft, cmdBtnBottomRight;

    public static String getCmdBtnUp() {
        return cmdBtnUp;
    }

    /**
     * Each setter stores the reference it is given as it is, so a null, empty or untrimmed string
     * comes back unchanged from the matching getter.
     */
    public static void setCmdBtnUp(String cmdBtnUp) {
        ButtonPojo.cmdBtnUp = cmdBtnUp;
    }

    public static String getCmdBtnDown() {
        return cmdBtnDown;
    }

    public static void setCmdBtnDown(String cmdBtnDown) {
        ButtonPojo.cmdBtnDown = cmdBtnDown;
    }

    public static String getCmdBtnLeft() {
        return cmdBtnLeft;
    }

    public static void setCmdBtnLeft(String cmdBtnLeft) {
        ButtonPojo.cmdBtnLeft = cmdBtnLeft;
    }

    public static String getCmdBtnRight() {
        return cmdBtnRight;
    }

    public static void setCmdBtnRight(String cmdBtnRight) {
        ButtonPojo.cmdBtnRight = cmdBtnRight;
    }

    public static String getCmdBtnStop() {
        return cmdBtnStop;
    }

    public static void setCmdBtnStop(String cmdBtnStop) {
        ButtonPojo.cmdBtnStop = cmdBtnStop;
    }

    public static String getBtnTopLeft() {
        return btnTopLeft;
    }

    public static void setBtnTopLeft(String btnTopLeft) {
        ButtonPojo.btnTopLeft = btnTopLeft;
    }

    public static String getBtnTopRight() {
        return btnTopRight;
    }

    public static void setBtnTopRight(String btnTopRight) {
        ButtonPojo.btnTopRight = btnTopRight;
    }

    public static String getBtnBottomLeft() {
        return btnBottomLeft;
    }

    public static void setBtnBottomLeft(String btnBottomLeft) {
        ButtonPojo.btnBottomLeft = btnBottomLeft;
    }

    public static String getBtnBottomRight() {
        return btnBottomRight;
    }

    public static void setBtnBottomRight(String btnBottomRight) {
        ButtonPojo.btnBottomRight = btnBottomRight;
    }

    public static String getCmdBtnTopLeft() {
        return cmdBtnTopLeft;
    }

    public static void setCmdBtnTopLeft(String cmdBtnTopLeft) {
        ButtonPojo.cmdBtnTopLeft = cmdBtnTopLeft;
    }

    public static String getCmdBtnTopRight() {
        return cmdBtnTopRight;
    }

    public static void setCmdBtnTopRight(String cmdBtnTopRight) {
        ButtonPojo.cmdBtnTopRight = cmdBtnTopRight;
    }

    public static String getCmdBtnBottomLeft() {
        return cmdBtnBottomLeft;
    }

    public static void setCmdBtnBottomLeft(String cmdBtnBottomLeft) {
        ButtonPojo.cmdBtnBottomLeft = cmdBtnBottomLeft;
    }

    public static String getCmdBtnBottomRight() {
        return cmdBtnBottomRight;
    }

    public static void setCmdBtnBottomRight(String cmdBtnBottomRight) {
        ButtonPojo.cmdBtnBottomRight = cmdBtnBottomRight;
    }
}
