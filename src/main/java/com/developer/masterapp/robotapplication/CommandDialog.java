package com.developer.masterapp.robotapplication;

/**
 * MainActivity declares a field of this type and nothing else uses it.
 */
public class CommandDialog {
}
