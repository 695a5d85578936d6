/*
 * Declares an empty class with no fields or methods.
 */
package com.bravelin.client.ui.main.view;

public class DotsRelativeLayout{
}
